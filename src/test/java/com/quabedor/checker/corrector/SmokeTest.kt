package com.quabedor.checker.corrector

import com.quabedor.checker.corrector.ui.MainActivity
import com.quabedor.checker.corrector.ui.premium.UpgradePremiumActivity
import com.quabedor.checker.corrector.ui.setting.SettingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(a.findViewById<android.widget.Button>(R.id.check_grammar).text)
        Robolectric.buildActivity(UpgradePremiumActivity::class.java).setup().get()
        Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }
}
