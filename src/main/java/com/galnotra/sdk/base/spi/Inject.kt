package com.galnotra.sdk.base.spi

/**
 * Property delegate for a service that must be registered; the first read fails when none is.
 */
inline fun <reified T : Any> inject(): Lazy<T> = lazy {
    ServiceManager.getInstance().get(T::class.java)
        ?: error("No implementation of ${T::class.java.name} is registered in META-INF/services")
}

/**
 * Property delegate for an optional service; null when none is registered.
 */
inline fun <reified T : Any> injectOrNull(): Lazy<T?> = lazy {
    ServiceManager.getInstance().get(T::class.java)
}
