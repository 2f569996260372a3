package com.drarotia

import com.facebook.jni.HybridData
import com.facebook.react.BaseReactPackage
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.annotations.FrameworkAPI
import com.facebook.react.common.annotations.UnstableReactNativeAPI
import com.facebook.react.defaults.DefaultComponentsRegistry
import com.facebook.react.defaults.DefaultReactHostDelegate
import com.facebook.react.fabric.ComponentFactory
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsForTests
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.hermes.HermesInstance
import com.facebook.soloader.SoLoader
import com.facebook.soloader.nativeloader.NativeLoader
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.lang.reflect.Proxy

/**
 * The host's part of running the app on the JVM: React Native's native side (JNI, Hermes) can't
 * load here, so its native entry points are shadowed and JS is played by a recording emitter.
 * Subclasses get MainApplication created lazily, after the native side is set up.
 */
@OptIn(FrameworkAPI::class, UnstableReactNativeAPI::class)
@LazyApplication(LazyLoad.ON)
@Config(
    shadows = [ShadowArguments::class, ShadowHermesInstance::class, ShadowComponentFactory::class, ShadowDefaultComponentsRegistry::class],
    instrumentedPackages = ["com.facebook.react.soloader", "com.facebook.react.bridge", "com.facebook.react.runtime.hermes", "com.facebook.react.fabric", "com.facebook.react.defaults"],
)
abstract class ReactHostSupport {
    /** The events the app emitted to JS, in order: name to payload. */
    val events = mutableListOf<Pair<String, Any?>>()

    init {
        SoLoader.setInTestMode()
        NativeLoader.initIfUninitialized(object : NativeLoaderDelegate {
            override fun loadLibrary(shortName: String, flags: Int) = true
            override fun getLibraryPath(libName: String): String? = null
            override fun getSoSourcesVersion() = 0
        })
        ReactNativeFeatureFlagsForTests.setUp()
    }

    /** Boots MainApplication (Robolectric creates it from the manifest) and runs its onCreate. */
    fun app(): MainApplication = RuntimeEnvironment.getApplication() as MainApplication

    /** The packages the app's own React host registers. */
    fun packages(): List<ReactPackage> {
        val field = ReactHostImpl::class.java.getDeclaredField("reactHostDelegate")
        field.isAccessible = true
        return (field.get(app().reactHost) as DefaultReactHostDelegate).reactPackages
    }

    /** A React context whose JS side records every emitted event. */
    val context by lazy {
        object : BridgeReactContext(app()) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, method, args ->
                    if (method.name == "emit") events.add(args[0] as String to args[1])
                    null
                } as T
        }
    }

    /** The modules the app's own packages make for the context, once, as the host does. */
    private val modules by lazy {
        packages().filter { it !is BaseReactPackage }.flatMap { it.createNativeModules(context) }
    }

    /** The module registered under the given JS name. */
    fun module(name: String): NativeModule = modules.first { it.name == name }

    /** A JS call: what the promise settles with, "resolve: x" or "reject: CODE message". */
    class Call {
        private val settled = java.util.concurrent.CountDownLatch(1)
        var result: String? = null
            get() = settled.await(5, java.util.concurrent.TimeUnit.SECONDS).let { field }
        val promise = Proxy.newProxyInstance(Promise::class.java.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
            result = if (method.name == "resolve") "resolve: ${args[0]}" else "reject: ${args[0]} ${args.getOrNull(1)}"
            settled.countDown()
        } as Promise
    }
}

@Implements(Arguments::class)
class ShadowArguments {
    companion object {
        @JvmStatic @Implementation fun createMap(): WritableMap = JavaOnlyMap()
        @JvmStatic @Implementation fun createArray(): WritableArray = JavaOnlyArray()
    }
}

@Implements(HermesInstance::class)
class ShadowHermesInstance {
    companion object {
        @JvmStatic @Implementation fun initHybrid(allocInOldGenBeforeTTI: Boolean): HybridData = HybridData()
    }
}

@Implements(ComponentFactory::class)
class ShadowComponentFactory {
    companion object {
        @JvmStatic @Implementation fun initHybrid(): HybridData = HybridData()
    }
}

@Implements(DefaultComponentsRegistry::class)
class ShadowDefaultComponentsRegistry {
    companion object {
        @JvmStatic @Implementation fun register(componentFactory: ComponentFactory) {}
    }
}
