package com.valrotra.client;

import com.valrotra.client.connection.ConnectionState;
import com.valrotra.client.event.ClientFuture;

import java.io.Closeable;
import java.io.IOException;

/**
 * The connection to the platform that the services and models send their requests through.
 */
public interface IrisClient extends Closeable {

   ClientFuture<ClientEvent> request(ClientRequest request);

   ConnectionState getConnectionState();

   @Override
   void close() throws IOException;
}
