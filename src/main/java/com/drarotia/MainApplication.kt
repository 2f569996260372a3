package com.drarotia

import android.app.Application
import com.melsatra.sdkcamera.InstaCameraSDK
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint.loadReactNative
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost

class MainApplication : Application(), ReactApplication {

  /**
   * Lazy, so the host and its native modules are built on first access, not at field
   * initialisation.
   */
  override val reactHost: ReactHost by lazy {
    getDefaultReactHost(
      context = applicationContext,
      packageList =
        PackageList(this).packages.apply {
          // Packages that cannot be autolinked yet can be added manually here, for example:
          add(FloatingPackage())
          // Added by hand because this package is not autolinked.
          add(InstaCameraPackage())
        },
    )
  }

  override fun onCreate() {
    super.onCreate()
    // InstaCameraModule calls InstaCameraManager in its constructor. InstaCameraSDK.init must
    // therefore run here, before the React host builds modules.
    loadReactNative(this)
    // Initialize the Insta360 Camera SDK.
    InstaCameraSDK.init(this)
  }
}
