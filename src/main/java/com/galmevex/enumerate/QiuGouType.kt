package com.galmevex.enumerate

/**
 * Reordering these constants changes their ordinals and any code relying on them.
 */
enum class QiuGouType {
    QIUGOU,//所有人发布的求购
    JIGOU  //机构发布的求购
}
