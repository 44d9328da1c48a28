// Stand-in for the ad service's SDK, which is not served here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
