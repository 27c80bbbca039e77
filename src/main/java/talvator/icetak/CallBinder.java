/*
 * Binds calls to a Session, a Throwable or a Signature and hands back Handle objects. Each
 * deprecated abstract bind method returns its Handle at once. Each default wrapper calls one of
 * them straight away and returns an Action whose lambda just yields that same Handle through a
 * private identity helper. So the binding work, and any exception it throws, happens when the
 * wrapper is called, not when the Action runs. close is redeclared without a throws clause, so
 * try-with-resources over a CallBinder needs no catch for checked exceptions.
 */
package talvator.icetak;

public interface CallBinder extends AutoCloseable {
   @Deprecated
   Handle bindFlags(@NonNull Context2 context, @NonNull Session session, int first, int second, boolean flag, int third);

   default Action bindFlagsLazy(@NonNull Context2 context, @NonNull Session session, int first, int second, boolean flag, int third) {
      Handle handle = this.bindFlags(context, session, first, second, flag, third);
      return () -> {
         return passThroughFlags(handle);
      };
   }

   /**
    * Unlike its siblings, this wrapper makes its eager call to bindWithOptionsRaw, which is
    * declared further down.
    */
   default Action bindWithOptions(@NonNull Context2 context, @NonNull Session session, @NonNull StatementType statementType, int first, int second, int third) {
      Handle handle = this.bindWithOptionsRaw(context, session, statementType, first, second, third);
      return () -> {
         return passThroughOptions(handle);
      };
   }

   @Deprecated
   Handle bindBasic(@NonNull Context2 context, @NonNull Session session, int first, int second, int third);

   default Action bindIntsLazy(@NonNull Context2 context, @NonNull Session session, int first, int second, int third) {
      Handle handle = this.bindBasic(context, session, first, second, third);
      return () -> {
         return passThroughBasic(handle);
      };
   }

   @Deprecated
   Handle bindThrowable(@NonNull Context2 context, @NonNull Throwable error, int value);

   default Action bindThrowableLazy(@NonNull Context2 context, @NonNull Throwable error, int value) {
      Handle handle = this.bindThrowable(context, error, value);
      return () -> {
         return passThroughThrowable(handle);
      };
   }

   @Deprecated
   Handle bindRaw(@NonNull Context2 context, @NonNull Signature signature, int value);

   default Action bindSignature(@NonNull Context2 context, @NonNull Signature signature, int value) {
      Handle handle = this.bindRaw(context, signature, value);
      return () -> {
         return passThroughSignature(handle);
      };
   }

   @Deprecated
   Handle bindWithOptionsRaw(@NonNull Context2 context, @NonNull Session session, @NonNull StatementType statementType, int first, int second, int third);

   @Override
   void close();

   /**
    * Identity helpers: each returns its argument unchanged, so the Action results are exactly the
    * Handles produced by the bind calls.
    */
   private static Handle passThroughFlags(Handle handle) {
      return handle;
   }

   private static Handle passThroughOptions(Handle handle) {
      return handle;
   }

   private static Handle passThroughBasic(Handle handle) {
      return handle;
   }

   private static Handle passThroughThrowable(Handle handle) {
      return handle;
   }

   private static Handle passThroughSignature(Handle handle) {
      return handle;
   }
}
