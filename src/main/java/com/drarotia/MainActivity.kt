/*
 * Hosts the React Native screen, loading the JS component registered as "DraroTia" through the
 * default activity delegate.
 */
package com.drarotia

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultReactActivityDelegate

class MainActivity : ReactActivity() {

  override fun getMainComponentName(): String = "DraroTia"

  /**
   * The third argument, false, turns off the Fabric renderer for this activity's root view.
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      DefaultReactActivityDelegate(this, mainComponentName, false)
}
