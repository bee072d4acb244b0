/*
 * Bundles privilege_point, a Page of QiuGouData and a TeYouConfig into one immutable value.
 */
package com.galmevex.bean.teyou

import com.galmevex.bean.base.Page

data class MineQiuGouResult(
        val privilege_point: String,
        val list: Page<QiuGouData>,
        val sys_config: TeYouConfig
)
