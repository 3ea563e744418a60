/*
 * Base binding for the home header layout that exposes its two banners, image and text views as
 * plain public fields, so Java and Kotlin code read them without getters.
 */
package com.alvotia.io.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.youth.banner.Banner

abstract class AppHomeHeaderBinding protected constructor(
    bindingComponent: Any?, root: View, localFieldCount: Int,
    @JvmField val banner: Banner<*, *>,
    @JvmField val bannerNotice: Banner<*, *>,
    @JvmField val jackView: ImageView,
    @JvmField val tvDayTask: TextView,
    @JvmField val tvGuide: TextView,
    @JvmField val tvJack: TextView,
    @JvmField val tvLuckyGuy: TextView,
    @JvmField val tvStock: TextView
) : ViewDataBinding(bindingComponent, root, localFieldCount)
