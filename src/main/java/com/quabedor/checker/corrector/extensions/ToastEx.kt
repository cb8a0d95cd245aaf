/*
 * Shows a short toast in the centre of the screen instead of the platform's default position.
 */
package com.quabedor.checker.corrector.extensions

import android.content.Context
import android.view.Gravity
import android.widget.Toast

fun toastCenter(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).also {
        it.setGravity(Gravity.CENTER, 0, 0)
    }.show()
}
