/*
 * Judges each edit by the full text it would produce.
 */
package com.alvotia.base.utils

import android.text.InputFilter
import android.text.Spanned

// Money only: digits, one point and at most two decimals.
class CashierInputFilter : InputFilter {
    /**
     * E.g. "12.34" plus "5" makes "12.345", which fails, so "" drops the "5"; null keeps an edit
     * as typed.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? =
        if (dest.replaceRange(dstart, dend, source.subSequence(start, end)).matches(Regex("\\d*(\\.\\d{0,2})?"))) null else ""
}
