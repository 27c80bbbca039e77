package com.valrotra.client.session;

/**
 * Event carrying the session info once the user has been authenticated.
 */
public class SessionAuthenticatedEvent extends SessionEvent {
   /**
    * Final, so the session info stays fixed for the life of the event.
    */
   private final SessionInfo sessionInfo;
   
   public SessionAuthenticatedEvent(SessionInfo sessionInfo) {
      this.sessionInfo = sessionInfo;
   }
   
   public SessionInfo getSessionInfo() {
      return sessionInfo;
   }
}
