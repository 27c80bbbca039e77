/*
 * Profile constants; configuration names are upper-cased and then matched here with valueOf.
 */
package com.valrotra.bootstrap.guice;

public enum Profile {
  CASSANDRA,
  POSTGRES;
}
