package com.google.android.gms.measurement.internal;

/**
 * Stand-in: an empty type so that unnamed.MeasurementService compiles (no served version holds it).
 */
public class zzkq {
}
