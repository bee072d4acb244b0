/*
 * Lets the user create a new request post, or edit an existing one, with a title, content, contact
 * name, phone and up to nine images. `start` puts an optional `QiuGouData` into the intent, and
 * `initUI` uses it to pre-fill the fields and `imgPath`. Tapping the grid's extra last cell opens
 * the camera or gallery. `onActivityResult` uploads the picked files, appends the returned paths
 * to `imgPath` and rebuilds the grid. The toolbar's refresh button calls `publish`, which
 * validates the fields and sends an edit or an add with `imgPath`. On success it refreshes an open
 * `MineQiuGouActivity` and closes this screen.
 */
package com.galmevex.ui.activity.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.AdapterView

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.galmevex.R
import com.galmevex.base.BaseActivity
import com.galmevex.bean.base.Result
import com.galmevex.bean.teyou.QiuGouData
import com.galmevex.core.ActivitysManager
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import com.galmevex.network.UploadFileApi
import com.galmevex.ui.activity.PhotoPreviewActivity
import com.galmevex.ui.adapter.order.PickerImageGridAdapter
import com.galmevex.util.BaseUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.publish_qiugou_activity.*

import okhttp3.Call

class PublishQiuGouActivity : BaseActivity() {

    /**
     * Null means a new post. Non-null switches `publish` to the edit call and the edit success
     * message, and supplies the id that is sent.
     */
    private var mineQiuGou: QiuGouData? = null

    private lateinit var pickerImageGridAdapter: PickerImageGridAdapter
    /**
     * The same list instance is handed to each grid adapter, to the preview and to the submit
     * call. It holds paths from the upload response or from the existing gallery, not the picked
     * local files.
     */
    val imgPath = ArrayList<String>()

    override fun getLayoutId(): Int = R.layout.publish_qiugou_activity


    override fun initUI() {
        // The nullable cast yields null when no "data" extra was passed, which leaves the screen
        // in create mode.
        mineQiuGou = intent.getSerializableExtra("data") as QiuGouData?
        if (mineQiuGou != null) {
            topic_title_et.setText(mineQiuGou!!.title)
            topic_content_et.setText(mineQiuGou!!.content)
            topic_name_et.setText(mineQiuGou!!.contacts)
            topic_phone_et.setText(mineQiuGou!!.phone)
            if (mineQiuGou!!.wants_gallery != null) {
                mineQiuGou!!.wants_gallery?.let { imgPath.addAll(it) }
            }
        }
        toolbar.setLeftTextClickListener(this)
        toolbar.setTitleText("求购")
        toolbar.setRefreshClickListener {
            publish()
        }

        // The adapter gets the cap of 9 images, matching the count used to limit gallery selection
        // below.
        pickerImageGridAdapter = PickerImageGridAdapter(this, imgPath, 9)
        upload_photo_layout.adapter = pickerImageGridAdapter
        upload_photo_layout.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            // The last cell is the "add picture" slot; the others preview existing images
            if (i == imgPath.size) {
                AlertView("选择图片方式", null, "取消", null, arrayOf("拍照", "从相册中选择"), this@PublishQiuGouActivity, AlertView.Style.ActionSheet, OnItemClickListener { o, position ->
                    if (position == 0) {
                        BaseUtils.launchCamera(this@PublishQiuGouActivity, false)
                    } else if (position == 1) {
                        // Only the remaining slots may be picked; with 4 images already present,
                        // select is 9 - 4 = 5.
                        val select = 9 - imgPath.size
                        BaseUtils.selectPicture(this@PublishQiuGouActivity, select, false)
                    }
                }).show()
            } else {
                PhotoPreviewActivity.start(this@PublishQiuGouActivity, imgPath, i, false)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only these two request codes are treated as picture results. Any other code, or a
            // cancelled result, leaves `imgPath` untouched.
            if (requestCode == 4096 || requestCode == 4097) {
                val selectList = BaseUtils.getImagePath(data)
                uploadFile(selectList)
            }
        }
    }


    /**
     * Shows progress until either callback calls `showContent`. A response that parses to an empty
     * list is reported as a failure and adds nothing.
     */
    private fun uploadFile(picList: List<String>) {
        showProgress()
        UploadFileApi.uploadImage(picList, object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToastError("上传失败了，请重新上传！")
                showContent()
            }

            override fun onResponse(response: String, id: Int) {
                val photoPicList = UploadFileApi.getUploadResponse(response)
                if (photoPicList.size > 0) {
                    imgPath.addAll(photoPicList)
                    // A fresh adapter is built so the grid redraws with the new image count and
                    // the moved add cell.
                    setAdapter()
                } else {
                    showToastError("上传失败了，请重新上传！")
                }
                showContent()
            }
        })
    }

    private fun setAdapter() {
        pickerImageGridAdapter = PickerImageGridAdapter(this, imgPath, 9)
        upload_photo_layout.adapter = pickerImageGridAdapter
    }


    /**
     * Fields are checked in screen order and only for emptiness; the first empty one shows its
     * message and stops the submit.
     */
    fun publish() {
        // 检验数据完整性
        if (topic_title_et.text.isNullOrEmpty()) {
            showToastError("请输入标题")
            return
        }
        if (topic_content_et.text.isNullOrEmpty()) {
            showToastError("请输入正文")
            return
        }
        if (topic_name_et.text.isNullOrEmpty()) {
            showToastError("请输入联系人")
            return
        }
        if (topic_phone_et.text.isNullOrEmpty()) {
            showToastError("请输入手机号")
            return
        }

        // A new post sends an empty id.
        val id = mineQiuGou?.id ?: ""
        // 数据提交
        val params = mapOf(
                "token" to token,
                "id" to id,
                "title" to topic_title_et.text.toString(),
                "content" to topic_content_et.text.toString(),
                "contacts" to topic_name_et.text.toString(),
                "phone" to topic_phone_et.text.toString())

        val callback = object : ApiCallback<Void>() {
            override fun onApiSuccess(data: Void?) {
                showToastSuccess(if (mineQiuGou != null) "编辑成功" else "发布成功")
                // If the list screen is still alive in the activity manager, its data is reloaded
                // before this screen finishes, so the change shows on return.
                val activity = ActivitysManager.getInstance().getActivity(MineQiuGouActivity::class.java)
                if (activity != null) {
                    (activity as MineQiuGouActivity).refreshListData()
                }
                finish()
            }

            // Adds nothing beyond the base error handling.
            override fun onApiError(result: Result<*>?) {
                super.onApiError(result)
            }
        }

        // Both calls receive the same params and image array; only the endpoint differs.
        if (mineQiuGou != null) {
            ApiClient.getTeYouApi().editQiuGou(params, imgPath.toTypedArray(), callback)
        } else {
            ApiClient.getTeYouApi().addQiuGou(params, imgPath.toTypedArray(), callback)
        }

    }

    companion object {
        /**
         * Passing null starts the screen in create mode.
         */
        fun start(context: Context, mineQiuGou: QiuGouData?) {
            val intent = Intent(context, PublishQiuGouActivity::class.java)
            intent.putExtra("data", mineQiuGou)
            context.startActivity(intent)
        }
    }
}
