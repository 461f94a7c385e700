package org.chromium.net;

/** Stands in for Chromium net's policy that keeps network-change detection always registered. */
public class RegistrationPolicyAlwaysRegister {
}
