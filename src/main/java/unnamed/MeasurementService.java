/*
 * Declares a remote interface, extending IInterface, for logging events, setting and querying user
 * properties and conditional user properties, applying consent settings and handling app
 * registration, reset and disconnect. Every method declares RemoteException, so any call can fail
 * across the process boundary and callers must handle that. Most methods name the calling app with
 * a zzp argument, while the origin-based variants take a package name and origin string instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzaa;
import com.google.android.gms.measurement.internal.zzas;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

import java.util.List;

public interface MeasurementService extends IInterface {
  public abstract void initialize(zzp app)
      throws RemoteException;
  public abstract void logEvent(zzas event, zzp app)
      throws RemoteException;
  public abstract void logEventWithOrigin(zzas event, String packageName, String origin)
      throws RemoteException;
  public abstract void setUserProperty(zzkq property, zzp app)
      throws RemoteException;
  public abstract void setConditionalUserProperty(zzaa property)
      throws RemoteException;
  public abstract void addConditionalUserProperty(zzaa property, zzp app)
      throws RemoteException;
  /**
   * Unlike getUserProperties, this query takes no zzp and identifies the app only by package name
   * and origin strings.
   */
  public abstract List<zzkq> queryUserProperties(String packageName, String origin, String name, boolean includeInternal)
      throws RemoteException;
  public abstract void setConsentSettings(
      Bundle consentSettings, zzp app)
      throws RemoteException;
  public abstract List<zzaa> getConditionalUserPropertiesByOrigin(
      String packageName, String origin, String name)
      throws RemoteException;
  public abstract List<zzaa> getConditionalUserProperties(
      String origin, String name, zzp app)
      throws RemoteException;
  public abstract List<zzkq> getUserProperties(zzp app, boolean includeInternal)
      throws RemoteException;
  public abstract List<zzkq> getUserPropertiesByName(
      String userProperty, String packageName, boolean includeInternal, zzp app)
      throws RemoteException;
  /**
   * This is the only method that returns raw bytes instead of a list or string.
   */
  public abstract byte[] bundleEvent(zzas event, String packageName)
      throws RemoteException;
  /**
   * This method takes no zzp, so the app is named only by the packageName string.
   */
  public abstract void logTimedEvent(long ts, String name, String value, String packageName)
      throws RemoteException;
  public abstract String getAppInstanceId(zzp app)
      throws RemoteException;
  public abstract void registerApp(zzp app)
      throws RemoteException;
  public abstract void resetAnalyticsData(zzp app)
      throws RemoteException;
  public abstract void onAppDisconnect(zzp app)
      throws RemoteException;

}
