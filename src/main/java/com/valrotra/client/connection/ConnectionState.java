package com.valrotra.client.connection;

/**
 * DISCONNECTED before a login and after the session ends or the server can't be reached;
 * CONNECTED while a session is open; CLOSED once the client is closed.
 */
public enum ConnectionState {
   DISCONNECTED,
   CONNECTED,
   CLOSED
}
