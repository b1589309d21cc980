/*
 * Copies the "extras_data" intent extra into WebActivity.extrasData when inject is called on that
 * activity.
 */
package com.telmero.bwallet.ui.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        val t = target as WebActivity
        val extras = t.intent.extras

        // With no extras, or no such key, the field keeps its current value, which starts as an
        // empty string.
        t.extrasData = if (extras == null)
            t.extrasData
        else
            extras.getString("extras_data", t.extrasData)
    }
}
