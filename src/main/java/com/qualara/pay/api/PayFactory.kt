/*
 * Base for payment factories; subclasses read the shared companion config, typed Any, inside
 * createApi.
 */
package com.qualara.pay.api

abstract class PayFactory {

    companion object {
        var config: Any? = null

        fun setFactory(factory: PayFactory): PayFactory {
            return factory
        }
    }

    abstract fun createApi(): PayApi

}
