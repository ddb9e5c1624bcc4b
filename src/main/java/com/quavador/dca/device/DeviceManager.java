package com.quavador.dca.device;

import com.quavador.dca.Callback;
import com.quavador.dca.Callback2;
import com.quavador.dca.DcaListener;
import com.quavador.dca.device.bean.DeviceBean;
import com.quavador.dca.entity.contacts.ChatCreateRequest;
import com.quavador.dca.entity.contacts.ChatGroupMsgResult;
import com.quavador.dca.entity.contacts.ChatItem;
import com.quavador.dca.entity.device.AddQuickResult;
import com.quavador.dca.entity.device.AlarmDateBean;
import com.quavador.dca.entity.device.AvRecordBean;
import com.quavador.dca.entity.device.ChatMessageDataResult;
import com.quavador.dca.entity.device.DcaAuthCodeResult;
import com.quavador.dca.entity.device.DeviceBasicInfo;
import com.quavador.dca.entity.device.DeviceNetState;
import com.quavador.dca.entity.device.DeviceStatus;
import com.quavador.dca.entity.device.DeviceTypeBean;
import com.quavador.dca.entity.device.QuickCreateRequest;
import com.quavador.dca.entity.device.QuickCreateRequestV2;
import com.quavador.dca.entity.device.QuickListResult;
import com.quavador.dca.entity.device.QuickListResultV2;
import com.quavador.dca.entity.device.ScheduleDateBean;
import com.quavador.dca.entity.device.UnreadCount;
import com.quavador.dca.entity.device.config.SceneConfig;
import com.quavador.dca.entity.device.config.SceneConfigResponse;
import com.quavador.dca.entity.device.config.ShowDeviceConfig;
import com.quavador.dca.entity.device.config.ShowDeviceConfigResponse;
import com.quavador.dca.entity.others.Advertisement;

import java.io.File;
import java.util.List;

import retrofit2.Call;

/**
 * Device 相关 api
 */
public interface DeviceManager {

    /**
     * 广告首页请求
     */
    Call getAdvertisement(Callback<Advertisement> cb);

    /**
     * 上传语音消息
     *
     * @param file 本地 audio file
     * @param cb   回调
     * @return Call
     */
    Call sendVoiceMessage(File file, Callback2 cb);

    /**
     * 获取语音消息列表
     *
     * @param page 当前页数
     * @param size 每页大小
     * @param cb   回调
     * @return Call
     */
    Call getVoiceMessage(int page, int size, Callback<ChatMessageDataResult> cb);

    /**
     * 设置语音状态为已读
     *
     * @param chatId chat_id
     * @param cb     回调
     * @return Call
     */
    Call readVoiceMessage(String chatId, Callback2 cb);

    /**
     * 获取验证码
     */
    Call getDcaAuthCode(String clientId, String codeVerifier, Callback<DcaAuthCodeResult> cb);


    /**
     * 将设备与账户进行关联
     *
     * @param authorizationCode 认证码
     * @param codeVerifier      生成该认证码时所用的codeVerifier
     */
    Call deviceAuth(boolean useLocalAuth, String authorizationCode, String codeVerifier, Callback2 cb);


    /**
     * Creates a quick instruction under productId using the V1 request shape, and the new entry
     * comes back as AddQuickResult. V1 and V2 differ in request and list types, so pair each call
     * with the types of its own version.
     */
    Call addInstruction(String productId, QuickCreateRequest request,
                        Callback<AddQuickResult> cb);

    /**
     * V2 form of addInstruction. It takes a QuickCreateRequestV2 but returns the same
     * AddQuickResult as V1.
     */
    Call addInstructionV2(String productId, QuickCreateRequestV2 request,
                          Callback<AddQuickResult> cb);

    /**
     * Replaces the instruction named by instructionId within productId, and both ids are required.
     * Callback2 reports the outcome only; no updated entity is handed back.
     */
    Call updateInstruction(String instructionId, String productId, QuickCreateRequest request,
                           Callback2 cb);

    /**
     * V2 form of updateInstruction. The request must be a QuickCreateRequestV2.
     */
    Call updateInstructionV2(String instructionId, String productId, QuickCreateRequestV2 request,
                             Callback2 cb);

    /**
     * Takes no request object, so instructionId and productId alone select the entry to remove.
     */
    Call deleteInstruction(String instructionId, String productId, Callback2 cb);

    /**
     * V2 counterpart of deleteInstruction, taking the same two ids.
     */
    Call deleteInstructionV2(String instructionId, String productId, Callback2 cb);

    /**
     * Lists the instructions of a product as QuickListResult. Use getInstructionV2 for the
     * QuickListResultV2 list type.
     */
    Call getInstruction(String productId, Callback<List<QuickListResult>> cb);

    Call getInstructionV2(String productId, Callback<List<QuickListResultV2>> cb);

    /**
     * 设置音箱的蓝牙开关
     *
     * @param value true 打开， false 关闭
     * @param cb    回调
     * @return Call
     */
    Call setBluetoothState(boolean value, Callback2 cb);

    /**
     * 设置音箱的近场唤醒开关
     *
     * @param value true 打开， false 关闭
     * @param cb    回调
     * @return Call
     */
    Call setNearWakeupState(boolean value, Callback2 cb);

    /**
     * 设置音箱智能体
     *
     * @param deviceId 设备 id
     * @param config config 内是智能体设置参数，详细参考 SceneConfig 类说明
     * @param cb     回调
     * @return Call
     */
    Call saveSceneConfig(String deviceId, SceneConfig config, Callback2 cb);

    /**
     * deviceId names the device, as in saveSceneConfig. The reply is delivered as
     * SceneConfigResponse.
     */
    Call getSceneConfig(String deviceId, Callback<SceneConfigResponse> cb);

    /**
     * 获取音箱显示配置
     *
     * @param deviceId 设备 id
     * @param cb   回调，参考 ShowDeviceConfigResponse 类
     * @return Call
     */
    Call getShowDeviceConfig(String deviceId, Callback<ShowDeviceConfigResponse> cb);

    /**
     * 设置音箱显示配置
     *
     * @param deviceId 设备 id
     * @param config 参考 ShowDeviceConfig 类
     * @param cb     回调
     * @return Call
     */
    Call saveShowDeviceConfig(String deviceId, ShowDeviceConfig config, Callback2 cb);

    /**
     * 短网址生成
     *
     * @param realUrl 真实地址
     * @param cb      回调
     * @return Call
     */
    Call generateShortUrl(String realUrl, Callback<Object> cb);

    /**
     * 检索原始 URL
     *
     * @param key 短 key
     * @param cb  回调
     * @return Call
     */
    Call retrieveUrl(String key, Callback<Object> cb);

    /**
     * 获取该账号下音箱的状态
     *
     * @param cb 回调，参考 DeviceStatus 类说明
     * @return Call
     */
    Call getDeviceStatus(Callback<DeviceStatus> cb);

    /**
     * 获取指定音箱的状态
     *
     * @param deviceId 设备id
     * @param cb       回调
     * @return Call
     */
    Call getDeviceStatus(String deviceId, Callback<DeviceStatus> cb);

    /**
     * 获取音箱基础信息
     *
     * @param cb 回调
     * @return Call
     */
    Call getDeviceBasicInfo(Callback<DeviceBasicInfo> cb);

    /**
     * 获取音箱的工作状态
     *
     * @param cb 回调
     * @return Call
     */
    Call getDeviceState(Callback2 cb);

    /**
     * 绑定设备
     *
     * @param deviceBean 设备信息
     * @param cb         回调
     * @return Call
     */
    okhttp3.Call bindDevice(DeviceBean deviceBean, Callback2 cb);

    /**
     * 绑定设备
     *
     * @param deviceBean 设备信息
     * @param cb         回调
     * @return Call
     */
    okhttp3.Call bindDevice(DeviceBean deviceBean, DcaListener cb);

    /**
     * 强制绑定设备
     *
     * @param deviceBean 设备信息
     * @param cb         回调
     * @return Call
     */
    okhttp3.Call
    forceBindDevice(DeviceBean deviceBean, DcaListener cb);

    /**
     * 解绑设备
     *
     * @param cb 回调
     * @return Call
     */
    okhttp3.Call unbindDevice(Callback2 cb);

    /**
     * 解绑设备
     *
     * @param cb 回调
     * @return Call
     */
    okhttp3.Call unbindDevice(String deviceId, DcaListener cb);

    /**
     * 获取设备类型
     *
     * @param cb 回调
     * @return Call
     */
    Call getDeviceTypeList(Callback<List<DeviceTypeBean>> cb);

    /**
     * 判断设备是否绑定
     *
     * @param cb 回调
     * @return Call
     */
    okhttp3.Call queryDevice(DcaListener cb);

    /**
     * Returns okhttp3.Call, like the bind, unbind and queryDevice methods, while the other
     * requests here return retrofit2.Call. Keep the returned handle if the request may need
     * cancelling. The callback receives a List of DeviceBean.
     */
    okhttp3.Call queryDevices(Callback<List<DeviceBean>> callback);

    /**
     * 获取设备开启关闭状态（网络)
     *
     * @param uid 设备uid
     */
    Call getDeviceNetWork(String uid, Callback<DeviceNetState> cb);

    /**
     * 添加定时器
     *
     * @param bean 定时器信息
     * @param cb   回调
     * @return Call
     */
    Call addAlarm(AlarmDateBean bean, Callback2 cb);

    /**
     * 删除定时器
     *
     * @param id id
     * @param cb 回调
     * @return Call
     */
    Call delAlarm(List<Integer> id, Callback2 cb);

    /**
     * 获取定时器
     *
     * @param cb 回调
     * @return Call
     */
    Call getAlarmList(Callback<List<AlarmDateBean>> cb);


    /**
     * 添加时间日程
     *
     * @param bean 日程信息
     * @param cb   回调
     * @return Call
     */
    Call addSchedule(ScheduleDateBean bean, Callback2 cb);

    /**
     * 删除日程
     *
     * @param id id
     * @param cb 回调
     * @return Call
     */
    Call delSchedule(List<Integer> id, Callback2 cb);

    /**
     * 获取日程列表
     *
     * @param cb 回调
     * @return Call
     */
    Call getScheduleList(Callback<List<ScheduleDateBean>> cb);

    /**
     * 获取未读消息数
     *
     * @param accountId 账号id
     * @param cb        回调
     * @return Call
     */
    Call getUnReadMessageCount(String accountId, Callback<UnreadCount> cb);

    /**
     * 添加视频记录
     *
     * @param bean 视频记录
     * @param cb   回调
     * @return Call
     */
    Call addAvRecord(AvRecordBean bean, Callback2 cb);

    /**
     * 获取视频记录
     *
     * @param accountId 账号id
     * @param cb        回调
     * @return Call
     */
    Call queryAvRecord(String accountId, Callback<List<AvRecordBean>> cb);

    /**
     * 创建群聊
     *
     * @param bean 参数
     * @param cb   回调
     * @return Call
     */
    Call createGroupChat(ChatCreateRequest bean, Callback<ChatItem> cb);

    /**
     * 获取群聊列表
     *
     * @param cb 回调
     * @return Call
     */
    Call getGroupChats(Callback<List<ChatItem>> cb);

    /**
     * 获取群聊信息
     *
     * @param chatId 群聊ID
     * @param page   分页
     * @param size   每页数量
     * @param cb     回调
     * @return Call
     */
    Call getGroupChatMessage(long chatId, int page, int size, Callback<ChatGroupMsgResult> cb);

    /**
     * 设置群聊为已读
     *
     * @param chatId   群聊ID
     * @param recordId 群聊消息语音ID
     * @param cb       回调
     * @return Call
     */
    Call setGroupChatMsgRead(long chatId, long recordId, Callback2 cb);

    /**
     * 发送群聊消息
     *
     * @param chatId 群聊ID
     * @param file   音频文件
     * @param cb     回调
     * @return Call
     */
    Call sendGroupChatMessage(long chatId, File file, Callback2 cb);
}
