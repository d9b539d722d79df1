/*
 * Creates ViewBinding and ViewModel instances from the type arguments a class passes to its
 * generic superclass. Each method climbs the superclass chain from the given class, checks the
 * actual type arguments at each level, and uses the first concrete class assignable to the wanted
 * type: bindings are made by invoking their static inflate method, view models are fetched from a
 * ViewModelProvider. A class declared as Foo : Base<FooBinding, FooViewModel>() therefore resolves
 * FooBinding and FooViewModel. Only superclasses are searched, not interfaces, and reaching Object
 * without a match throws a RuntimeException.
 */
package com.drasalio.android.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

object BindingReflex {
    /**
     * 反射initBinding
     */
    @JvmStatic
    fun <V : ViewBinding> reflexViewBinding(aClass: Class<*>, from: LayoutInflater?): V {
        try {
            var currentClass: Class<*>? = aClass
            // Walks upward one superclass per pass; the loop ends by returning a binding or by
            // throwing.
            while (currentClass != null) {
                // A plain, non-generic superclass is skipped here and the search moves up a level.
                if (currentClass.genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = (currentClass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments
                    for (argument in actualTypeArguments) {
                        // Type variables and nested parameterized types are not Class instances,
                        // so an argument left generic, such as VB in an abstract base, is ignored
                        // and the search continues upward.
                        val clazz = if (argument is Class<*>) argument else null
                        if (clazz != null && ViewBinding::class.java.isAssignableFrom(clazz)) {
                            try {
                                val vbClass = clazz
                                val method = vbClass.getMethod("inflate", LayoutInflater::class.java)
                                // The receiver is null because inflate is static; the cast is
                                // unchecked, so V must match the binding found.
                                @Suppress("UNCHECKED_CAST")
                                return method.invoke(null, from) as V
                            } catch (e: NoSuchMethodException) {
                                throw RuntimeException("在 ${clazz.simpleName} 中找不到 inflate(LayoutInflater) 方法",
                                    e)
                            } catch (e: InvocationTargetException) {
                                // Reports the exception thrown inside inflate itself rather than
                                // the reflection wrapper.
                                throw RuntimeException("ViewBinding inflate 执行失败: ${e.targetException.message}",
                                    e.targetException)
                            }
                        }
                    }
                }
                val superclass: Class<*>? = currentClass.superclass
                // Kotlin's Any maps to java.lang.Object here, so the search stops before Object
                // and throws naming the last class checked.
                if (superclass == null || superclass == Any::class.java) {
                    throw RuntimeException("在类 ${currentClass.name} 的继承链中未找到 ViewBinding 泛型定义")
                }
                currentClass = superclass
            }
        } catch (e: RuntimeException) {
            // Rethrowing keeps the messages built above from being wrapped again by the general
            // catch below.
            throw e
        } catch (e: Exception) {
            // Covers checked reflection failures such as IllegalAccessException from invoke.
            throw RuntimeException("ViewBinding反射初始化未知错误: ${e.message}", e)
        }
        throw RuntimeException()
    }
    /**
     * 反射initBinding
     */
    @JvmStatic
    fun <V : ViewBinding> reflexViewBinding(
        aClass: Class<*>, from: LayoutInflater?,
        viewGroup: ViewGroup?, attachToRoot: Boolean
    ): V {
        try {
            var currentClass: Class<*>? = aClass
            while (currentClass != null) {
                // Same upward search as the one-argument overload; only the inflate signature
                // differs.
                if (currentClass.genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = (currentClass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments
                    for (argument in actualTypeArguments) {
                        val clazz = if (argument is Class<*>) argument else null
                        if (clazz != null && ViewBinding::class.java.isAssignableFrom(clazz)) {
                            try {
                                val vbClass = clazz
                                // boolean must be matched as the primitive type; the boxed Boolean
                                // class would not find the generated three-argument inflate.
                                val method = vbClass.getMethod("inflate", LayoutInflater::class.java,
                                    ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                                // viewGroup may be null and is handed to inflate together with
                                // attachToRoot unchanged.
                                @Suppress("UNCHECKED_CAST")
                                return method.invoke(null, from, viewGroup, attachToRoot) as V
                            } catch (e: NoSuchMethodException) {
                                throw RuntimeException("在 ${clazz.simpleName} 中找不到 inflate(LayoutInflater, ViewGroup, boolean) 方法",
                                    e)
                            } catch (e: InvocationTargetException) {
                                throw RuntimeException("ViewBinding inflate 执行失败: ${e.targetException.message}",
                                    e.targetException)
                            }
                        }
                    }
                }
                val superclass: Class<*>? = currentClass.superclass
                if (superclass == null || superclass == Any::class.java) {
                    throw RuntimeException("在类 ${currentClass.name} 的继承链中未找到 ViewBinding 泛型定义")
                }
                currentClass = superclass
            }
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException("ViewBinding反射初始化未知错误: ${e.message}", e)
        }
        throw RuntimeException()
    }

    /**
     * 反射initViewModel，支持自定义Factory
     * @param aClass 当前类
     * @param owner ViewModel所有者
     * @param factory 可选的自定义Factory，为空时使用owner的默认Factory
     */
    fun <VM : ViewModel> reflexViewModel(
        aClass: Class<*>,
        owner: ViewModelStoreOwner,
        factory: ViewModelProvider.Factory? = null
    ): VM {
        try {
            var currentClass: Class<*>? = aClass
            while (currentClass != null) {
                if (currentClass.genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = (currentClass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments
                    for (argument in actualTypeArguments) {
                        val clazz = if (argument is Class<*>) argument else null
                        // The first ViewModel subclass among the arguments wins; ViewBinding
                        // arguments at the same level are passed over by this check.
                        if (clazz != null && ViewModel::class.java.isAssignableFrom(clazz)) {
                            // A new provider is built on each call, but instances live in the
                            // owner's ViewModelStore, so repeated calls share them.
                            val provider = if (factory != null) {
                                // 使用自定义Factory
                                ViewModelProvider(owner, factory)
                            } else {
                                // 使用owner的默认Factory
                                ViewModelProvider(owner)
                            }
                            // Returns the instance already stored under this class's default key
                            // in the owner, or creates one with the chosen factory; the cast to VM
                            // is unchecked.
                            val get = provider[clazz as Class<VM>]
                            return get
                        }
                    }
                }
                val superclass: Class<*>? = currentClass.superclass
                if (superclass == null || superclass == Any::class.java) {
                    throw RuntimeException("在类 ${currentClass.name} 的继承链中未找到 ViewModel 泛型定义")
                }
                currentClass = superclass
            }
        } catch (e: RuntimeException) {
            // 直接重新抛出 RuntimeException
            throw e
        } catch (e: Exception) {
            // 捕获其他异常并包装
            throw RuntimeException("ViewModel反射初始化失败: ${e.message}", e)
        }
        // 这行代码理论上不会执行，但为了编译器满意
        throw IllegalStateException()
    }

    /**
     * 反射initSharedViewModel
     */
    fun <VM : ViewModel> reflexViewModelShared(aClass: Class<*>, fragment: Fragment): VM {
        try {
            var currentClass: Class<*>? = aClass
            while (currentClass != null) {
                if (currentClass.genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = (currentClass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments
                    for (argument in actualTypeArguments) {
                        val clazz = if (argument is Class<*>) argument else null
                        if (clazz != null && ViewModel::class.java.isAssignableFrom(clazz)) {
                            // The activity is the owner, so every fragment of the same activity
                            // asking for this class gets one shared instance, built with the
                            // activity's default factory. requireActivity throws
                            // IllegalStateException when the fragment is not attached, which
                            // passes through the RuntimeException catch unchanged.
                            val get = ViewModelProvider(fragment.requireActivity())[clazz as Class<VM>]
                            return get
                        }
                    }
                }
                val superclass: Class<*>? = currentClass.superclass
                if (superclass == null || superclass == Any::class.java) {
                    throw RuntimeException("在类 ${currentClass.name} 的继承链中未找到 ViewModel 泛型定义")
                }
                currentClass = superclass
            }
        } catch (e: RuntimeException) {
            // 直接重新抛出 RuntimeException
            throw e
        } catch (e: Exception) {
            // 捕获其他异常并包装
            throw RuntimeException("SharedViewModel反射初始化失败: ${e.message}", e)
        }
        // 这行代码理论上不会执行，但为了编译器满意
        throw IllegalStateException()
    }
}
