/*
 * Lets the user pick, upload, preview and return a single photo. initData shows any path that was
 * passed in. Tapping the image opens a picker when no path is set and a preview otherwise. A
 * picker result under 4096 is uploaded through UploadFileApi, and the first returned entry becomes
 * imgPath. A preview result under 4118 with an empty pics list clears the image. Submitting needs
 * a non-empty imgPath and returns it as the data extra with RESULT_OK.
 */
package com.galmevex.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.customctrls.CommonTitleBar
import com.galmevex.network.UploadFileApi
import com.galmevex.ui.activity.PhotoPreviewActivity
import com.galmevex.util.BaseUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.io.File

class ShopUserIdCardEditActivity : BaseActivity() {

    /**
     * Holds the current image path, either passed in or returned by the upload; null or empty
     * means no image, for both the submit check and the image tap.
     */
    var imgPath : String?= null

    override fun initUI() {
        findViewById<CommonTitleBar>(R.id.toolbar).setTitleText("手持身份证正面照片")
        findViewById<CommonTitleBar>(R.id.toolbar).setLeftTextClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (imgPath.isNullOrEmpty()) {
                    showToastError("请上传手持身份证正面照片")
                    return
                }

                val intent = Intent()
                intent.putExtra("data", imgPath)
                setResult(RESULT_OK, intent)
                finish()
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with at least one returned path starts an upload, and only the first path
        // is used.
        if (requestCode == 4096) {
            if (resultCode == RESULT_OK) {
                val imagePaths = BaseUtils.getImagePath(data)
                if (imagePaths.size > 0) {
                    val file = File(imagePaths[0])
                    uploadPic(file)
                    // imgPath has not changed yet at this point, so this reloads the previous
                    // image; the upload callback reloads again once imgPath is set.
                    loadImg()
                }
            }
        }else if (requestCode == 4118) {
            val imgs = data?.getStringArrayListExtra("pics")
            if (imgs != null && imgs.size == 0) {
                imgPath = null
                loadImg()
            }
        }
    }

    private fun loadImg() {
        // With a null imgPath Glide shows the error drawable, which is the same add-photo icon as
        // the placeholder, so an empty slot looks like an add button.
        Glide.with(this).load(imgPath)
            .apply(
                RequestOptions()
                    .error(R.drawable.icon_add_photo)
                    .placeholder(R.drawable.icon_add_photo)
            )
            .into(findViewById<ImageView>(R.id.lience_img))
    }

    private fun uploadPic(file: File) {
        showProgress()
        UploadFileApi.uploadImage(file, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToastError("上传失败")
                showContent()
            }

            override fun onResponse(response: String, id: Int) {
                showContent()
                val uploadResponse = UploadFileApi.getUploadResponse(response)
                // An empty parsed response counts as a failure and also drops any image that was
                // set earlier, not just the new one.
                if (uploadResponse.size == 0) {
                    showToastError("上传失败")
                    imgPath = null
                    loadImg()
                }else {
                    imgPath = uploadResponse[0]
                    loadImg()
                }

            }

        })
    }

    override fun initData() {
        imgPath = intent.getStringExtra("data")
        loadImg()
        findViewById<ImageView>(R.id.lience_img).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (imgPath.isNullOrEmpty()) {
                    BaseUtils.selectPicture(this@ShopUserIdCardEditActivity, 1, false)
                }else {
                    PhotoPreviewActivity.start(this@ShopUserIdCardEditActivity, arrayListOf(imgPath), 0, true)
                }

            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.shop_lience_edit_activity
    }

    companion object {
        /**
         * imgPath is the current image path, and the result comes back with request code 6435.
         */
        fun start(context: Activity, imgPath: String?) {
            val starter = Intent(context, ShopUserIdCardEditActivity::class.java)
            starter.putExtra("data", imgPath)
            context.startActivityForResult(starter, 6435)
        }
    }
}
