/*
 * Works out which Profile values are active from the comma-separated string stored under the
 * configuration key active.profiles. The provider overload reads that string, using CASSANDRA when
 * it is not set, and hands it to the string overload, which parses it. The Postgres and Cassandra
 * checks and the validation method are all built on these two parsers. Validation rejects any
 * active profile that is not in the expected set. The class keeps no state and cannot be
 * instantiated.
 */
package com.valrotra.bootstrap.guice;

import talvator.icetak.r2;
import talvator.icetak.s2;

import com.google.common.base.Supplier;
import com.netflix.governator.configuration.ConfigurationKey;
import com.netflix.governator.configuration.ConfigurationProvider;
import com.netflix.governator.configuration.KeyParser;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public final class ActiveProfilesUtils {
  private static final Profile DEFAULT_PROFILE = Profile.CASSANDRA;

  public static Set<Profile> getActiveProfiles(ConfigurationProvider configurationProvider) {
    // If the key is unset, this yields the default name "CASSANDRA", which parses back to the
    // default profile.
    Supplier<String> stringSupplier =
        configurationProvider.getStringSupplier(
            new ConfigurationKey(
                "active.profiles", KeyParser.parse("active.profiles")),
            DEFAULT_PROFILE.name());

    // A null supplier returns CASSANDRA directly without any parsing.
    if(stringSupplier == null) {
      return s2.a(Profile.CASSANDRA);
    }
    return getActiveProfiles(stringSupplier.get());
  }

  public static boolean isPostgresProfileActive(ConfigurationProvider configurationProvider) {
    return getActiveProfiles(configurationProvider).contains(Profile.POSTGRES);
  }

  public static boolean isPostgresProfileActive(String activeProfiles) {
    return getActiveProfiles(activeProfiles).contains(Profile.POSTGRES);
  }

  public static Set<Profile> getActiveProfiles(String activeProfiles) {
    // Blank input, null included, also means the default profile.
    if (StringUtils.isBlank(activeProfiles)) {
      return r2.a(DEFAULT_PROFILE);
    }

    // Example: " postgres,Cassandra" gives {POSTGRES, CASSANDRA}. An unknown name or an empty
    // middle item makes valueOf throw IllegalArgumentException.
    return Stream.of(activeProfiles.split(","))
        .map(String::trim)
        .map(String::toUpperCase)
        .map(Profile::valueOf)
        .collect(Collectors.toSet());
  }

  private ActiveProfilesUtils() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }

  public static void validateActiveProfilesConfiguration(
      ConfigurationProvider configurationProvider, Set<Profile> expectedProfiles) {
    Collection<Profile> activeProfiles = getActiveProfiles(configurationProvider);

    // Example: an active set of {POSTGRES} checked against an expected set of {CASSANDRA} throws.
    if (activeProfiles.stream().anyMatch(it -> !expectedProfiles.contains(it))) {
      throw new IllegalStateException(
          "ACTIVE_PROFILES env variable was not provided (CASSANDRA used by default) or has at least one unsupported profile. Active profiles: %s. Expected profiles: %s"
              .formatted(activeProfiles, expectedProfiles));
    }
  }

  public static boolean isCassandraProfileActive(String s) {
    return getActiveProfiles(s).contains(Profile.CASSANDRA);
  }
}
