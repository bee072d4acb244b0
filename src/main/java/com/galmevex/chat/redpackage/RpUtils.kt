/*
 * Builds the red-packet and transfer chat messages, opens red packets through the server API, and
 * records who opened a packet, all on the Hyphenate chat SDK. Opening starts in openRedpacket: the
 * server status picks a detail screen or TakeRpDialog. When the dialog reports success, a single
 * chat gets a visible text notice, while a group chat gets a private CMD ack sent to the sponsor
 * by sendRedPacketAckMessage. That ack is turned back into a locally saved group notice by
 * receiveRedPacketAckMessage on the sponsor's device. Both sides read the same attribute keys:
 * is_open_money_msg, money_sender, money_receiver and money_sender_id.
 */
package com.galmevex.chat.redpackage

import android.content.Context
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseUserUtils
import com.hyphenate.easeui.widget.EaseChatMessageList
import com.galmevex.R
import com.galmevex.bean.CatRedpacket
import com.galmevex.bean.base.Result
import com.galmevex.chat.Constant
import com.galmevex.chat.redpackage.ui.ReceiverdRedpacketRecordActivity
import com.galmevex.chat.redpackage.ui.RedpacketDetailActivity
import com.galmevex.chat.redpackage.ui.SendRedpacketActivity
import com.galmevex.chat.redpackage.ui.SendRedpacketRecordActivity
import com.galmevex.chat.utils.PreferenceManager
import com.galmevex.customctrls.ProgressDialog
import com.galmevex.global.BaseApp
import com.galmevex.network.ApiCallback
import com.galmevex.network.ApiClient
import java.util.UUID

/**
 * A stateless singleton; the status constants below are compared with CatRedpacket.status in
 * openRedpacket.
 */
object RpUtils {

    /**
     * Statuses 200, 101 and 103 all lead to the take-packet branch, 102 goes straight to details,
     * and any other status only dismisses the progress dialog.
     */
    const val API_CODE_SUCCESS = 200     // 成功打开
    const val API_CODE_RP_OVER = 101     // 已领完
    const val API_CODE_HAD_OPEN = 102    // 已领取过
    const val API_CODE_RP_TIME_OUT = 103 // 红包已过期

    /**
     * 跳转到发红包界面
     */
    @JvmStatic
    fun startSendRedpacket(fragment: Fragment, chatType: Int, toChatUsername: String) {
        SendRedpacketActivity.start(fragment, chatType, toChatUsername)
    }

    /**
     * 生成红包消息
     *
     * @param greeting  红包备注信息
     * @param toChatUsername  接收红包的用户
     */
    @JvmStatic
    fun createRPMessage(redpacket_id : Int, greeting: String, toChatUsername: String): EMMessage {
        // The text body holds just the label and greeting; the packet is identified by the Int
        // attribute "ID", and is_money_msg marks the message as a red packet.
        val message = EMMessage.createTxtSendMessage("[红包]$greeting", toChatUsername)
        message.setAttribute("is_money_msg", true)                               // 发送了一条红包信息
        message.setAttribute("money_greeting", greeting)                           // 红包备注信息
        message.setAttribute("ID", redpacket_id)                    // 红包id
        // The sponsor nick is read from local preferences when the message is built, so it is
        // fixed into this message.
        message.setAttribute("money_sponsor_name", PreferenceManager.getInstance().getCurrentUserNick()) // 发起者nick
        message.setAttribute("money_type_special", "")
        return message
    }

    /**
     * 创建转账消息
     */
    @JvmStatic
    fun createTransferMessage(money: String, toChatUsername: String): EMMessage {
        // The body is a fixed label; the amount travels unparsed as a String attribute under the
        // Constant key.
        val message = EMMessage.createTxtSendMessage("[转账]", toChatUsername)
        message.setAttribute("money_is_transfer_message", true)
        message.setAttribute(Constant.MESSAGE_EXTRA_TRANSFER_MONEY, money)
        return message
    }

    /**
     * 拆红包
     */
    @JvmStatic
    fun openRedpacket(context: Context, redpacket_id: Int, chatType: Int, message: EMMessage, toChatUsername : String, messageList : EaseChatMessageList) {
        // The progress dialog is dismissed in both callbacks; a success with null data dismisses
        // it and then returns without showing anything.
        val dialog = ProgressDialog.createDialog(context)
        dialog.show()
        // The packet id is sent as a string under redbag_id, together with the current token.
        ApiClient.getFriendsApi()
                .catRedpacket(mapOf("token" to BaseApp.getToken(), "redbag_id" to "$redpacket_id"),
                        object : ApiCallback<CatRedpacket>() {
                            override fun onApiSuccess(data: CatRedpacket?) {
                                dialog.dismiss()
                                data ?: return
                                // For example, status 101 in a group chat shows TakeRpDialog with
                                // 101, while status 200 on one's own packet in a single chat opens
                                // the detail screen.
                                when (data.status) {
                                    RpUtils.API_CODE_SUCCESS,
                                    RpUtils.API_CODE_RP_OVER,
                                    RpUtils.API_CODE_RP_TIME_OUT -> {
                                        // chatType 1 为单聊
                                        if (data.redbag.is_me == 1 && chatType == 1) { // 点开自己的红包
                                            RpUtils.toRedpacketDetailActivity(context, data)
                                        } else {
                                            // The server status is passed through to the dialog,
                                            // and the listener below runs only when the dialog
                                            // reports a successful open.
                                            TakeRpDialog(context, data, data.status)
                                                    .setOpenSuccessListener {
                                                        // 生成一条特殊的消息
                                                        val sponsorId = message.from
                                                        // The sponsor name is resolved in order: the nick
                                                        // attribute on the packet message, then the cached
                                                        // user's nick, then that user's username.
                                                        var sponsorName = message.getStringAttribute(Constant.MESSAGE_EXTRA_NICK)
                                                        if (sponsorName.isNullOrEmpty()) {
                                                            val user = EaseUserUtils.getUserInfo(sponsorId)
                                                            if (user != null) {
                                                                sponsorName = if (TextUtils.isEmpty(user.nick)) user.username else user.nick
                                                            }
                                                        }
                                                        // The SDK login id becomes the receiver id of the
                                                        // group ack, and the nick from preferences is the
                                                        // receiver's display name.
                                                        val currentUser = EMClient.getInstance().getCurrentUser()
                                                        val currentUserName = PreferenceManager.getInstance().getCurrentUserNick()
                                                        if (chatType == 1) {
                                                            // 单聊
                                                            val format = context.getString(R.string.msg_someone_take_red_packet)
                                                            val text = String.format(format, currentUserName)

                                                            // This notice goes to the chat partner as a normal
                                                            // text message, and em_ignore_notification asks the
                                                            // SDK not to push a notification for it.
                                                            val txtMessage = EMMessage.createTxtSendMessage(text, toChatUsername)
                                                            txtMessage.setAttribute("is_open_money_msg", true)                                 //增加属性
                                                            txtMessage.setAttribute("money_receiver", currentUserName)           //打开红包者
                                                            txtMessage.setAttribute("money_sender", sponsorName)                   //发红包者
                                                            txtMessage.setAttribute("em_ignore_notification", true)
                                                            EMClient.getInstance().chatManager().sendMessage(txtMessage)
                                                        } else {
                                                            // 群聊时发送透传消息
                                                            sendRedPacketAckMessage(message, sponsorId, sponsorName, currentUser, currentUserName,
                                                                    object : EMCallBack {
                                                                        // The list is refreshed once the locally saved group
                                                                        // notice exists, so it shows up in the open chat.
                                                                        override fun onSuccess() {
                                                                            messageList.refresh()
                                                                            messageList.refresh()
                                                                        }

                                                                        override fun onError(i: Int, s: String) {}
                                                                        override fun onProgress(i: Int, s: String) {}
                                                                    })
                                                        }
                                                    }
                                                    .show()
                                        }
                                    }

                                    // A packet this user has already opened skips the dialog and
                                    // shows its details directly.
                                    RpUtils.API_CODE_HAD_OPEN -> {
                                        toRedpacketDetailActivity(context, data)
                                    }
                                }
                            }

                            // The base class handles the error result first, and then the spinner
                            // is closed.
                            override fun onApiError(result: Result<*>?) {
                                super.onApiError(result)
                                dialog.dismiss()
                            }
                        })
    }

    /**
     * 去往抢红包详情界面。
     */
    fun toRedpacketDetailActivity(context: Context, redpacket: CatRedpacket) {
        RedpacketDetailActivity.start(context, redpacket)
    }

    /**
     * 去往已收红包明细页面
     */
    fun toReceiverdRedpacketRecordActivity(context: Context) {
        ReceiverdRedpacketRecordActivity.start(context)
    }

    /**
     * 去往已发红包明细界面
     */
    fun toSendRedpacketRecordActivity(context: Context) {
        SendRedpacketRecordActivity.start(context)
    }

    /**
     * Builds a CMD ack addressed as a single chat to senderId; the group id goes along in
     * money_from_group_id, taken from the original packet message's recipient.
     */
    internal fun sendRedPacketAckMessage(message: EMMessage, senderId: String, senderNickname: String, receiverId: String, receiverNickname: String, callBack: EMCallBack) {
        val ackMsg = EMMessage.createSendMessage(EMMessage.Type.CMD)
        ackMsg.chatType = EMMessage.ChatType.Chat
        val cmdBody = EMCmdMessageBody("refresh_group_money_action")
        ackMsg.addBody(cmdBody)
        ackMsg.to = senderId

        ackMsg.setAttribute("is_open_money_msg", true)
        ackMsg.setAttribute("money_sender", senderNickname)
        ackMsg.setAttribute("money_receiver", receiverNickname)
        ackMsg.setAttribute("money_sender_id", senderId)
        ackMsg.setAttribute("money_receiver_id", receiverId)
        ackMsg.setAttribute("money_from_group_id", message.to)     // 标记此条透传消息来自哪个群

        // The status callback is set before sendMessage so it is in place for delivery; on success
        // a group notice is saved locally only, never sent, so the opener's own group conversation
        // shows it.
        ackMsg.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                val txtMsg = EMMessage.createTxtSendMessage("content", message.to)
                txtMsg.chatType = EMMessage.ChatType.GroupChat
                // The local notice keeps the original packet's sender and group as from and to.
                txtMsg.from = message.from
                txtMsg.to = message.to
                txtMsg.msgId = UUID.randomUUID().toString()
                txtMsg.msgTime = ackMsg.msgTime
                // Marked read so the saved notice does not raise the unread count.
                txtMsg.isUnread = false
                txtMsg.setDirection(EMMessage.Direct.SEND)
                txtMsg.setAttribute("is_open_money_msg", true)
                txtMsg.setAttribute("money_sender", senderNickname)
                txtMsg.setAttribute("money_receiver", receiverNickname)
                txtMsg.setAttribute("money_sender_id", senderId)
                EMClient.getInstance().chatManager().saveMessage(txtMsg)

                callBack.onSuccess()
            }

            // On failure no local record is saved and the caller's callBack is not invoked.
            override fun onError(i: Int, s: String) {

            }

            override fun onProgress(i: Int, s: String) {

            }
        })
        EMClient.getInstance().chatManager().sendMessage(ackMsg)
    }

    /**
     * Runs on the receiving device for an incoming ack; any missing attribute reads as an empty
     * string.
     */
    @JvmStatic
    fun receiveRedPacketAckMessage(message: EMMessage) {
        val senderNickname = message.getStringAttribute("money_sender", "")
        val receiverNickname = message.getStringAttribute("money_receiver", "")
        val senderId = message.getStringAttribute("money_sender_id", "")
        val receiverId = message.getStringAttribute("money_receiver_id", "")
        val fromGroupId = message.getStringAttribute("money_from_group_id", "")

        // Only the sponsor's device saves a record, and never when sponsor and opener are the
        // same. For example, sponsor "a" and opener "b" gives a record on a's device, while opener
        // "a" gives none.
        if (EMClient.getInstance().getCurrentUser() == senderId && receiverId != senderId) {
            val txtMsg = EMMessage.createTxtSendMessage("content", fromGroupId)
            txtMsg.chatType = EMMessage.ChatType.GroupChat
            txtMsg.from = message.from
            // If the ack carries no group id, the recipient falls back to the ack's own to,
            // replacing the one given at creation.
            if (TextUtils.isEmpty(fromGroupId)) {
                txtMsg.to = message.to
            } else {
                txtMsg.to = fromGroupId
            }
            txtMsg.msgId = UUID.randomUUID().toString()
            txtMsg.msgTime = message.msgTime
            // Saved as received and already read, timestamped with the ack, so the sponsor sees
            // the notice in the group without an unread badge.
            txtMsg.setDirection(EMMessage.Direct.RECEIVE)
            txtMsg.isUnread = false
            txtMsg.setAttribute("is_open_money_msg", true)
            txtMsg.setAttribute("money_sender", senderNickname)
            txtMsg.setAttribute("money_receiver", receiverNickname)
            txtMsg.setAttribute("money_sender_id", senderId)
            EMClient.getInstance().chatManager().saveMessage(txtMsg)
        }
    }

}
