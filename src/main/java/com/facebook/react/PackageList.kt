package com.facebook.react

import android.app.Application
import com.facebook.react.shell.MainReactPackage

/**
 * The app's package list. React Native's Gradle plugin generates this class with the autolinked
 * packages; this app has none, so the list holds only the core package.
 */
class PackageList(private val application: Application) {
  val packages: ArrayList<ReactPackage>
    get() = arrayListOf(MainReactPackage())
}
