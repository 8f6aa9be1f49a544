/*
 * Runs the main translation screen. Typed text, speech from the TransAsrClient, or a photo that is
 * taken or picked, cropped and read by OCR is sent to Baidu, Google or QQ translation endpoints.
 * Each source text and its result is appended as a HistoryEntity to the shared mData list shown by
 * the RecyclerView. The type field (1 text, 2 picture, 3 voice) and the language indexes saved in
 * MyApp decide which language list the labels and pickers use. Requests first pass asynchronous
 * gate callbacks. List rows send EventBus messages back to delete or re-translate an entry.
 */
package com.norretia.fanyi.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.translate.asr.TransAsrClient;
import com.baidu.translate.asr.TransAsrConfig;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hyb.library.PreventKeyboardBlockUtil;
import com.norretia.fanyi.R;
import com.norretia.fanyi.base.BaseActivityButterKnife;
import com.norretia.fanyi.base.MyApp;
import com.norretia.fanyi.common.Constants;
import com.norretia.fanyi.request.RetrofitUtil;
import com.norretia.fanyi.ui.ad.ad.BannerInfoAD;
import com.norretia.fanyi.ui.ad.ad.InfoListAD;
import com.norretia.fanyi.ui.ad.ad.InsertAD2;
import com.norretia.fanyi.ui.ad.ad.ListAdapter;
import com.norretia.fanyi.ui.ad.no_ad.ADCloseModeActivity;
import com.norretia.fanyi.ui.ad.util.AdSwitchUtil;
import com.norretia.fanyi.ui.ad.util.CheckNumUtil;
import com.norretia.fanyi.ui.crop.CropActivity;
import com.norretia.fanyi.ui.entity.AccessTokenEntity;
import com.norretia.fanyi.ui.entity.AppIdEntity;
import com.norretia.fanyi.ui.entity.BaiDuEntity;
import com.norretia.fanyi.ui.entity.HistoryEntity;
import com.norretia.fanyi.ui.entity.LanguageEntity;
import com.norretia.fanyi.ui.entity.MessageEntity;
import com.norretia.fanyi.ui.entity.NormalEntity;
import com.norretia.fanyi.ui.entity.QQEntity;
import com.norretia.fanyi.ui.entity.QQImgEntity;
import com.norretia.fanyi.ui.setting.PermissionEntity;
import com.norretia.fanyi.ui.setting.PermissionPop;
import com.norretia.fanyi.ui.setting.PermissionPopUtil;
import com.norretia.fanyi.ui.user.MyActivity;
import com.norretia.fanyi.util.Base64Util;
import com.norretia.fanyi.util.DateTimeUtil;
import com.norretia.fanyi.util.FileUtil;
import com.norretia.fanyi.util.GsonUtil;
import com.norretia.fanyi.util.ImgCompressUtil;
import com.norretia.fanyi.util.LogUtil;
import com.norretia.fanyi.util.MD5Util;
import com.norretia.fanyi.util.ScreenUtil;
import com.norretia.fanyi.util.SortUtil;
import com.norretia.fanyi.util.StringUtil;
import com.norretia.fanyi.widget.dialog.ActionSheetDialog;
import com.norretia.fanyi.widget.dialog.AlertDialog;
import com.norretia.fanyi.widget.dialog.DetailsDialog;
import com.norretia.fanyi.widget.dialog.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivityButterKnife implements OnRefreshListener {

    /**
     * Passed as the second argument of getToken in getBaiDuToken when the OCR access token is
     * requested.
     */
    public static final int general_basic = 9;

    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_voice)
    ImageView imgVoice;
    @BindView(R.id.ll_chose)
    LinearLayout llChose;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_to)
    TextView tvTo;
    @BindView(R.id.img_voice_animation)
    ImageView imgVoiceAnimation;
    @BindView(R.id.ll_voice_animation)
    FrameLayout llVoiceAnimation;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.img_voice_or_keyboard)
    ImageView imgVoiceOrKeyboard;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.img_no_ad)
    ImageView imgNoAd;

    /**
     * Current input mode. 1 is text, 2 is picture and 3 is voice. It is set by onViewClicked and
     * isPicChoseClose, and choseLanguage reads it at click time to pick both the list and the
     * index field to update.
     */
    private int type = 1;
    /**
     * 0 means the keyboard is showing and 1 means the hold-to-talk button is showing. It is kept
     * apart from type so that closing the picture panel can restore whichever of text or voice
     * mode was active before.
     */
    private int textOrVoice = 0;
    /**
     * These fields hold references to the Constants lists, not copies. mDataTo points at the same
     * list as mDataText, so text and voice share one target list. mDataToPic points at the same
     * list as mDataPic, so picture source and target indexes refer to a single list.
     */
    private List<LanguageEntity> mDataText = Constants.mData;
    private List<LanguageEntity> mDataVoice = Constants.mDataVoice;
    private List<LanguageEntity> mDataPic = Constants.mDataPhotoTengXun;
    private List<LanguageEntity> mDataTo = mDataText;
    private List<LanguageEntity> mDataToPic = mDataPic;
    /**
     * Read once when the activity is constructed. choseLanguage then updates each field together
     * with its MyApp counterpart. Some label code reads MyApp directly while the request code
     * reads these fields, so the two must be changed together.
     */
    private int fromIdText = MyApp.getInstances().getFromIdText();
    private int fromIdVoice = MyApp.getInstances().getFromIdVoice();
    private int fromIdPic = MyApp.getInstances().getFromIdPhoto();
    private int toId = MyApp.getInstances().getToId();
    private int toIdPic = MyApp.getInstances().getToIdPhoto();
    /**
     * Backing list for the RecyclerView. The same instance is handed to ListAdapter and
     * InfoListAD, so rows must be added or removed here and then announced through the adapter's
     * notify calls. onGetMessage casts entries at event positions to HistoryEntity.
     */
    private List<Object> mData = new ArrayList<>();
    /**
     * Created in initView. onRefresh calls destroy on it before the list is cleared.
     */
    ListAdapter adapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    /**
     * mData is a fresh empty list at this point, so the banner ad is placed into container on
     * first creation. The margin pushes fl_content below the status bar by its measured height.
     * Registering with EventBus is what lets onGetMessage receive row events.
     */
    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        if (mData != null && mData.size() == 0) {
            new BannerInfoAD(this, Constants.INFO_ID_1, container);
        }
        setBackgroundStatusBar();
        ScreenUtil.setMargins(findViewById(R.id.fl_content), 0, ScreenUtil.getStatusHeight(this), 0, 0);
        EventBus.getDefault().register(this);
        initAd();

        // The info icon stays visible until the user taps it; the img_info click clears the MyApp
        // flag, so it stays hidden afterwards.
        if (MyApp.getInstances().isShowInfo()) {
            imgInfo.setVisibility(View.VISIBLE);
        } else {
            imgInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Preloads the interstitial with INSERT_ID_2. After a result, loadAd creates one with
     * INSERT_ID_1.
     */
    private void initAd() {
        //预加载插屏
        new InsertAD2(this, Constants.INSERT_ID_2);
    }

    /**
     * The AdSwitchUtil callback only ever shows the no-ad button and never hides it. initView runs
     * right away and does not wait for that callback.
     */
    @Override
    protected void loadData() {
        new AdSwitchUtil(this, "20192", true, ((object, isOpen) -> {
            if (isOpen) {
                imgNoAd.setVisibility(View.VISIBLE);
            }
        }));
        initView();
    }

    /**
     * Fetches the speech-translation credentials with argument 1. It unwraps the id and key with
     * StringUtil before building the client. Status 0 is success; any other status shows the
     * server message. A null body, an I/O error or malformed JSON ends in the data_fail toast.
     * Only checkAudio calls it, after every audio permission has been granted.
     */
    private void loadKey() {
        RetrofitUtil.getRequest().getAppId(1).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    AppIdEntity appIdEntity = GsonUtil.getInstance().fromJson(result, AppIdEntity.class);
                    if (appIdEntity.getStatus() == 0) {
                        appIdEntity.setAppid(StringUtil.getBaiduID(appIdEntity.getAppid()));
                        appIdEntity.setAppkey(StringUtil.getBaiduKey(appIdEntity.getAppkey()));
                        initClient(appIdEntity);
                    } else {
                        showShortToast(appIdEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The language labels are set from the text-mode indexes because the screen starts in text
     * mode (type 1). Load-more is disabled so pull-down is the only refresh gesture.
     */
    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        tvFrom.setText(mDataText.get(MyApp.getInstances().getFromIdText()).getName());
        tvTo.setText(mDataTo.get(MyApp.getInstances().getToId()).getName());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is turned off so that scrolling is left to the enclosing
        // NestedScrollView, which scrollToBottom moves.
        recyclerView.setNestedScrollingEnabled(false);
        // A change duration of 0 makes item change updates apply without a cross-fade animation.
        recyclerView.getItemAnimator().setChangeDuration(0);
        adapter = new ListAdapter(mData);
        recyclerView.setAdapter(adapter);

        // Fires on hardware Enter (IME_NULL) or the Done action. Blank input is ignored. Otherwise
        // the source row is appended right away with the text-mode source language, translation is
        // requested and the field is cleared. Returning false leaves the default editor handling
        // in place.
        etInput.setOnEditorActionListener(((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_DONE) {
                String content = etInput.getText().toString();
                if (isEmpty(content)) {
                    return false;
                }
                HistoryEntity entity = new HistoryEntity(0, content, mDataText.get(fromIdText).getShortName(), "iciba");
                mData.add(entity);
                recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                recyclerView.scrollToPosition(mData.size() - 1);
                getTranslate(content, "baidu");
                etInput.setText("");
            }
            return false;
        }));

        // The voice button works as press-and-hold: buttonListener starts recognition on
        // ACTION_DOWN and stops it on ACTION_UP.
        imgVoice.setOnTouchListener(buttonListener);

        imgVoiceAnimation.setBackgroundResource(R.drawable.voice_img);
        // The AnimationDrawable is started inside post() so that it runs once the view is attached
        // and its background is ready. Starting a frame animation before attachment may not
        // animate.
        imgVoiceAnimation.post(() -> {
            AnimationDrawable animationDrawable = (AnimationDrawable) imgVoiceAnimation.getBackground();
            animationDrawable.start();
        });
    }

    /**
     * View ids without a case below fall through to the default branch and do nothing.
     */
    @OnClick({R.id.img_my, R.id.img_pic, R.id.img_chose_take_pic, R.id.img_chose_pic, R.id.img_voice_or_keyboard,
            R.id.tv_from, R.id.tv_to, R.id.img_info, R.id.img_no_ad, 2131230961, 2131231144, 2131231190})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_my:
                startActivity(MyActivity.class);
                break;
            case R.id.img_no_ad:
                startActivity(ADCloseModeActivity.class);
                break;
            case R.id.img_info:
                // The flag is stored in MyApp, so initHeaderView keeps the icon hidden on later
                // launches.
                MyApp.getInstances().setShowInfo(false);
                imgInfo.setVisibility(View.GONE);
                break;
            // isPicChoseClose returns false when the panel is already open, and in that case it
            // has just closed it. Tapping again therefore toggles the panel. A saved photo index
            // beyond the list is reset. For example, a saved index of 5 with a list of 4 entries
            // fails the check 5 > 3 and becomes 0.
            case R.id.img_pic:
                if (isPicChoseClose()) {
                    type = 2;
                    if (MyApp.getInstances().getFromIdPhoto() > mDataPic.size() - 1) {
                        MyApp.getInstances().setFromIdPhoto(0);
                        fromIdPic = 0;
                    }
                    tvFrom.setText(mDataPic.get(MyApp.getInstances().getFromIdPhoto()).getName());
                    tvTo.setText(mDataToPic.get(MyApp.getInstances().getToIdPhoto()).getName());
                    // The panel slides in over 250 ms. isPicChoseClose uses the same duration to
                    // slide it out.
                    Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in);
                    animationIn.setDuration(250);
                    llChose.startAnimation(animationIn);
                    llChose.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_voice_or_keyboard:
                if (isPicChoseClose()) {
                    // On the first switch to voice the client is still null, so checkAudio
                    // requests permissions and loadKey builds the client asynchronously. Until
                    // then buttonListener only shows the "initializing" toast. The mode switch
                    // itself happens right away.
                    if (textOrVoice == 0) {
                        if (client == null) {
                            //检查权限并初始化百度翻译长语音
                            checkAudio();
                        }
                        textOrVoice = 1;
                        type = 3;
                        tvFrom.setText(mDataVoice.get(MyApp.getInstances().getFromIdVoice()).getName());
                        tvTo.setText(mDataTo.get(MyApp.getInstances().getToId()).getName());
                        imgVoiceOrKeyboard.setImageResource(R.mipmap.keyboard);
                        imgVoice.setVisibility(View.VISIBLE);
                        etInput.setVisibility(View.INVISIBLE);
                    } else {
                        textOrVoice = 0;
                        type = 1;
                        tvFrom.setText(mDataText.get(MyApp.getInstances().getFromIdText()).getName());
                        tvTo.setText(mDataTo.get(MyApp.getInstances().getToId()).getName());
                        imgVoiceOrKeyboard.setImageResource(R.mipmap.voice);
                        imgVoice.setVisibility(View.INVISIBLE);
                        etInput.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.img_chose_take_pic:
                // The explanation popup stays on screen while the system request is pending. It is
                // dismissed only when every requested permission is granted. A permanent denial
                // opens the app's permission settings page; any other denial shows the details
                // dialog.
                PermissionPop pop = PermissionPopUtil.showPermissionPop(this,
                        new ArrayList<>(
                                Arrays.asList(
                                        new PermissionEntity("相机", "拍摄照片，需要开启相机权限"),
                                        new PermissionEntity("存储", "把拍摄的照片存储到您的手机中，需要开启存储空间权限")
                                )
                        ),
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with(this)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    takePic();
                                    if (pop != null) {
                                        pop.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                } else {
                                    DetailsDialog.showDetailsDialog(MainActivity.this);
                                }
                            }
                        });
                break;
            // Same permission flow with storage only. On full grant it opens the gallery picker,
            // and the result arrives in onActivityResult under CHOSE_PIC.
            case R.id.img_chose_pic:
                PermissionPop pop1 = PermissionPopUtil.showPermissionPop(this,
                        new ArrayList<>(
                                Arrays.asList(
                                        new PermissionEntity("存储", "访问您手机中的照片，需要开启存储空间权限")
                                )
                        ),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with(this)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, CHOSE_PIC);
                                    if (pop1 != null) {
                                        pop1.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                } else {
                                    DetailsDialog.showDetailsDialog(MainActivity.this);
                                }
                            }
                        });
                break;
            // Argument 0 opens the source-language sheet and 1 opens the target sheet, using lists
            // chosen by the current type.
            case R.id.tv_from:
                choseLanguage(0);
                break;
            case R.id.tv_to:
                choseLanguage(1);
                break;
            default:
                break;
        }
    }


    /**
     * Request codes that onActivityResult switches on. PIC_CROP is the code for CropActivity,
     * which returns the cropped file path.
     */
    private static final int CHOSE_PIC = 1;
    private static final int TAKE_PIC = 2;
    private static final int PIC_CROP = 3;
    /**
     * Destination row created by takePic. Camera apps that write to EXTRA_OUTPUT may return no
     * data Uri, so cropImage falls back to this value.
     */
    private Uri photoUri;

    /**
     * Inserts an empty MediaStore image row titled with the current timestamp and asks the camera
     * to write the full-size photo into it. If the insert or launch throws SecurityException,
     * nothing is started and the user sees no result.
     */
    private void takePic() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("mime_type", "image/jpeg");
            String dateTime = DateTimeUtil.getCurrentTimeTimestamp();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, dateTime);
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, TAKE_PIC);
        } catch (SecurityException ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so the keyboard helper is active
        // only while the screen is in the foreground, with llInput as its target view.
        PreventKeyboardBlockUtil.getInstance(this).setBtnView(llInput).register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(this).unRegister();
    }

    /**
     * Used for typed text. It always takes the current text-mode source language and marks the
     * request as a first translation (isReget false).
     */
    private void getTranslate(String content, String type) {
        getTranslate(content, type, mDataText.get(fromIdText).getShortName(), false);
    }

    /**
     * An empty content shows a toast and returns before any check. TextCheckUtil answers
     * asynchronously, and only an open result continues to checkNum; its errorMsg is not used
     * here.
     */
    private void getTranslate(String content, String type, String language, boolean isReget) {
        if (isEmpty(content)) {
            showShortToast("请输入翻译内容！");
            return;
        }
        new TextCheckUtil(this, content, (isOpen, errorMsg) -> {
            if (isOpen) {
                checkNum(content, type, language, isReget);
            }
        });
    }

    /**
     * Second gate, keyed "D". A re-translation (isReget true) calls exactly one engine chosen by
     * type: "baidu", "qq", or anything else goes to Google. A first translation always calls Baidu
     * and also calls Google when switch "20196" is open. Two result rows can then arrive, in
     * whichever order the responses return.
     */
    private void checkNum(String content, String type, String language, boolean isReget) {
        new CheckNumUtil(MainActivity.this, "D", isOpen -> {
            if (isOpen) {
                if (isReget) {
                    if (type.equals("baidu")) {
                        getBaiDuKey(content, "baidu", language, isReget);
                    } else if (type.equals("qq")) {
                        getQQ(content, "qq", language, isReget);
                    } else {
                        getGoogle(content, "google", language, isReget);
                    }
                } else {
                    getBaiDuKey(content, "baidu", language, isReget);
                    new AdSwitchUtil(this, "20196", false, ((object, isOpen1) -> {
                        if (isOpen1) {
                            getGoogle(content, "google", language, isReget);
                        }
                    }));
                }
            }
        });
    }

    /**
     * The target always comes from the text list via toId, even for voice entries.
     * ShortUtil.initFrom converts both codes to the form the given engine expects. The fourth
     * HistoryEntity argument here is the converted source code from.
     */
    private void getGoogle(String content, String source, String language, boolean isReget) {
        String to = mDataText.get(toId).getShortName();
        String from = ShortUtil.initFrom(language, source);
        to = ShortUtil.initFrom(to, source);
        LogUtil.e("翻译内容:" + content + "，翻译方式:" + source + ", source:" + from + ", target:" + to);
        RetrofitUtil.getTranslateRequest("https://translate.googleapis.com/").translateGoogle(content, from, to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    try {
                        // Reads the nested-array reply: element 0 is a list of segments, and
                        // element 0 of each segment is its translated piece. For example,
                        // [[["Hello ","...",...],["world","...",...]],...] gives "Hello world".
                        // Pieces are joined without a separator.
                        JSONArray jsonArray = new JSONArray(result);
                        JSONArray array = (JSONArray) jsonArray.get(0);
                        String value = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray jsonArray1 = (JSONArray) array.get(i);
                            value += jsonArray1.get(0).toString();
                        }
                        HistoryEntity entity = new HistoryEntity(1, value, mDataText.get(fromIdText).getShortName(), from);
                        mData.add(entity);
                        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                        recyclerView.scrollToPosition(mData.size() - 1);
                        // On this path ads load only for re-translations. The first-translation
                        // path already loads them from getBaidu.
                        if (isReget) {
                            loadADList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The signature covers the same seven values that translateQQ sends.
     * SortUtil.generateSignature builds the string and the MD5 of it is upper-cased. Any parameter
     * that changes in the request must change in the map too, or the signature will not match. The
     * timestamp comes from get10timestamp and the nonce is 32 random characters.
     */
    private void getQQ(String content, String source, String language, boolean isReget) {
        String to = mDataText.get(toId).getShortName();
        String from = ShortUtil.initFrom(language, source);
        to = ShortUtil.initFrom(to, source);
        String timeStamp = DateTimeUtil.get10timestamp();
        String nonceStr = StringUtil.getRandomStringNum(32);
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "YOUR_QQ_APP_ID");
        params.put("time_stamp", timeStamp);
        params.put("nonce_str", nonceStr);
        params.put("text", content);
        params.put("source", from);
        params.put("target", to);
        String signStr = SortUtil.generateSignature(params);
        String sign = MD5Util.encode(signStr).toUpperCase();
        LogUtil.e("翻译内容:" + content + "，翻译方式:" + source + ", source:" + from + ", target:" + to);
        RetrofitUtil.getTranslateRequest("https://api.ai.qq.com/fcgi-bin/nlp/").translateQQ("YOUR_QQ_APP_ID", timeStamp, nonceStr, sign, content, from, to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    QQEntity qqEntity = GsonUtil.getInstance().fromJson(result, QQEntity.class);
                    // ret 0 means success and appends the target_text row. Any other ret is shown
                    // as "ret：msg". Parse errors and a missing data object are only logged.
                    if (qqEntity.getRet() == 0) {
                        HistoryEntity entity = new HistoryEntity(1, qqEntity.getData().getTarget_text(), mDataText.get(fromIdText).getShortName(), from);
                        mData.add(entity);
                        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                        if (isReget) {
                            loadADList();
                        }
                    } else {
                        showShortToast(qqEntity.getRet() + "：" + qqEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Fetches Baidu text credentials (argument 3) on every call and unwraps them as loadKey does
     * before calling getBaidu. On success this path calls no toast itself. Parse failures are
     * logged silently, unlike loadKey, which shows data_fail.
     */
    private void getBaiDuKey(String content, String transType, String language, boolean isReget) {
        RetrofitUtil.getRequest().getAppId(3).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    AppIdEntity appIdEntity = GsonUtil.getInstance().fromJson(result, AppIdEntity.class);
                    if (appIdEntity.getStatus() == 0) {
                        appIdEntity.setAppid(StringUtil.getBaiduID(appIdEntity.getAppid()));
                        appIdEntity.setAppkey(StringUtil.getBaiduKey(appIdEntity.getAppkey()));
                        getBaidu(appIdEntity, content, transType, language, isReget);
                    } else {
                        showShortToast(appIdEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The sign is MD5(appid + content + salt + key), where the salt is a random 10-character value
     * sent as query. The same appid and salt must be sent in the request. All trans_result
     * segments' dst values are concatenated in order into one row.
     */
    private void getBaidu(AppIdEntity entity, String content, String transType, String language, boolean isReget) {
        String to = mDataText.get(toId).getShortName();
        String from = ShortUtil.initFrom(language, transType);
        to = ShortUtil.initFrom(to, from);
        String query = StringUtil.getRandomStringNum(10);
        String sign = MD5Util.encode(entity.getAppid() + content + query + entity.getAppkey());
        LogUtil.e("翻译内容:" + content + "，翻译方式:" + transType + ", source:" + from + ", target:" + to);
        RetrofitUtil.getTranslateRequest("https://fanyi-api.baidu.com/api/trans/vip/").getTranslate(content, from, to, entity.getAppid(), query, sign).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    BaiDuEntity baiduEntity = GsonUtil.getInstance().fromJson(result, BaiDuEntity.class);
                    // A reply with neither trans_result nor error_code falls through both branches
                    // and adds nothing without any message.
                    if (baiduEntity.getTrans_result() != null) {
                        StringBuilder sb = new StringBuilder();
                        for (BaiDuEntity.TransResultBean bean : baiduEntity.getTrans_result()) {
                            sb.append(bean.getDst());
                        }
                        HistoryEntity entity = new HistoryEntity(1, sb.toString(), mDataText.get(fromIdText).getShortName(), from);
                        mData.add(entity);
                        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                        // The Baidu text result always triggers loadADList, whether or not it is a
                        // re-translation.
                        loadADList();
                    } else if (!isEmpty(baiduEntity.getError_code())) {
                        showShortToast(baiduEntity.getError_code() + baiduEntity.getError_msg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Returns true when the picture panel is already hidden, so the caller may go on. Otherwise it
     * slides the panel out over 250 ms, restores type and labels from textOrVoice, and returns
     * false. A tap made while the panel is open therefore only closes it.
     */
    private boolean isPicChoseClose() {
        if (llChose.getVisibility() == View.VISIBLE) {
            Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out);
            animationOut.setDuration(250);
            llChose.startAnimation(animationOut);
            llChose.setVisibility(View.GONE);
            if (textOrVoice == 0) {
                type = 1;
                tvFrom.setText(mDataText.get(MyApp.getInstances().getFromIdText()).getName());
                tvTo.setText(mDataTo.get(MyApp.getInstances().getToId()).getName());
            } else {
                type = 3;
                tvFrom.setText(mDataVoice.get(MyApp.getInstances().getFromIdVoice()).getName());
                tvTo.setText(mDataTo.get(MyApp.getInstances().getToId()).getName());
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The local mData shadows the field and holds the language list for this sheet. Source lists
     * follow type; the target list is mDataPic in picture mode and mDataTo otherwise. Sheet items
     * are numbered from 1, so the mapping from which to a list index depends on where the item
     * loop starts.
     */
    private void choseLanguage(int i) {
        ActionSheetDialog bottomDialog = new ActionSheetDialog(this);
        bottomDialog.builder();
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        List<LanguageEntity> mData;
        if (i == 0) {
            if (type == 1) {
                mData = mDataText;
            } else if (type == 2) {
                mData = mDataPic;
            } else if (type == 3) {
                mData = mDataVoice;
            } else {
                mData = mDataText;
            }
        } else {
            if (type == 2) {
                mData = mDataPic;
            } else {
                mData = mDataTo;
            }
        }
        int length = mData.size();
        // which 从 1 开始计数
        if (type == 2) {
            // Picture source: the index is which - 1. Source and target are kept as a pair: source
            // 0 forces a non-zero target (0 becomes 1), and any other source forces target 0. For
            // example, tapping the third item gives which 3, fromIdPic 2 and toIdPic 0.
            if (i == 0) {
                for (int j = 0; j < length; j++) {
                    bottomDialog.addSheetItem(mData.get(j).getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            fromIdPic = which - 1;
                            if (fromIdPic == 0) {
                                if (toIdPic == 0) {
                                    toIdPic = 1;
                                }
                            } else {
                                toIdPic = 0;
                            }
                            MyApp.getInstances().setFromIdPhoto(fromIdPic);
                            MyApp.getInstances().setToIdPhoto(toIdPic);
                            tvFrom.setText(mData.get(fromIdPic).getName());
                            tvTo.setText(mData.get(toIdPic).getName());
                        }
                    });
                }
            } else {
                // Picture target: with source 0 only entries 1 onward are listed. Since the loop
                // starts at j = 1, which equals the index directly, so the first item shown (which
                // 1) selects index 1. With any other source, only entry 0 is offered.
                if (fromIdPic == 0) {
                    for (int j = 1; j < length; j++) {
                        bottomDialog.addSheetItem(mData.get(j).getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                toIdPic = which;
                                MyApp.getInstances().setToIdPhoto(toIdPic);
                                tvTo.setText(mData.get(toIdPic).getName());
                            }
                        });
                    }
                } else {
                    bottomDialog.addSheetItem(mData.get(0).getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            toIdPic = 0;
                            MyApp.getInstances().setToIdPhoto(toIdPic);
                            tvTo.setText(mData.get(toIdPic).getName());
                        }
                    });
                }
            }
        } else {
            // For text and voice, the target sheet skips entry 0. Target items therefore map which
            // straight to the index, while source items use which - 1. For example, the second
            // target item, which 2, sets toId 2. The type check inside the listener runs when the
            // item is clicked, not when the sheet is built.
            for (int j = 0; j < length; j++) {
                LanguageEntity entity = mData.get(j);
                if (i == 1 && j == 0) {
                    continue;
                }
                bottomDialog.addSheetItem(entity.getName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (i == 0) {
                            int j = which - 1;
                            if (type == 1) {
                                fromIdText = j;
                                MyApp.getInstances().setFromIdText(fromIdText);
                            } else if (type == 2) {
                                fromIdPic = j;
                                MyApp.getInstances().setFromIdPhoto(fromIdPic);
                            } else if (type == 3) {
                                fromIdVoice = j;
                                MyApp.getInstances().setFromIdVoice(fromIdVoice);
                            } else {
                                fromIdText = j;
                                MyApp.getInstances().setFromIdText(fromIdText);
                            }
                            tvFrom.setText(mData.get(j).getName());
                        } else if (i == 1) {
                            // toId is shared by text and voice modes, so a target chosen in one
                            // mode also applies in the other.
                            toId = which;
                            MyApp.getInstances().setToId(toId);
                            tvTo.setText(mData.get(toId).getName());
                        }
                    }
                });
            }
        }
        bottomDialog.show();
    }

    //语音识别翻译
    private TransAsrConfig config;
    /**
     * config and client stay null until initClient runs after loadKey succeeds. buttonListener
     * refuses to record while either is null.
     */
    private TransAsrClient client;

    /**
     * Needs recording and both storage permissions together. loadKey runs only when all of them
     * are granted, so a partial grant leaves the client uninitialized and the voice button keeps
     * showing the initializing toast.
     */
    private void checkAudio() {
        PermissionPop permissionPop = PermissionPopUtil.showPermissionPop(this,
                new ArrayList<>(
                        Arrays.asList(
                                new PermissionEntity("录音", "语音翻译，需要开启录音权限"),
                                new PermissionEntity("存储", "把录取的音频存储到您的手机中，需要开启存储空间权限")
                        )
                ),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            loadKey();
                            if (permissionPop != null) {
                                permissionPop.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                        } else {
                            DetailsDialog.showDetailsDialog(MainActivity.this);
                        }
                    }
                });
    }

    /**
     * resultType 1 carries partial recognition, which is written into etInput as live feedback.
     * resultType 0 is the final result: on error 0 it clears the input and appends the recognized
     * text and its translation as a pair. For example, if mData had 2 items it now has 4, so
     * notifyItemRangeInserted(2, 2) covers both new rows. A non-zero error is only logged.
     */
    private void initClient(AppIdEntity appIdEntity) {
        config = new TransAsrConfig(appIdEntity.getAppid(), appIdEntity.getAppkey());
        client = new TransAsrClient(this, config);
        client.setRecognizeListener((resultType, result) -> {
            if (resultType == 1) {// 中间识别结果
                LogUtil.e("中间识别结果：" + result.getAsrResult());
                etInput.setText(result.getAsrResult());
            } else if (resultType == 0) {// 最终识别翻译结果
                if (result.getError() == 0) {
                    LogUtil.e("最终识别结果：" + result.getAsrResult());
                    LogUtil.e("翻译结果：" + result.getTransResult());
                    etInput.setText("");
                    HistoryEntity entity = new HistoryEntity(0, result.getAsrResult(), mDataVoice.get(fromIdVoice).getShortName(), "baidu");
                    mData.add(entity);
                    HistoryEntity entity1 = new HistoryEntity(1, result.getTransResult(), mDataVoice.get(fromIdVoice).getShortName(), "baidu");
                    mData.add(entity1);
                    recyclerView.getAdapter().notifyItemRangeInserted(mData.size() - 2, 2);
                    recyclerView.scrollToPosition(mData.size() - 1);
                    loadADList();
                } else {
                    LogUtil.e("语音翻译出错 错误码：" + result.getError() + " 错误信息：" + result.getErrorMsg());
                }
            }
        });
    }

    /**
     * The options are applied again before every start. Partial callbacks must stay enabled for
     * the resultType 1 updates in initClient to arrive. The languages are the voice source at
     * fromIdVoice and the shared target at toId.
     */
    private void startRecognize() {
        LogUtil.i("开始语音识别");
        config.setPartialCallbackEnabled(true);
        config.setAutoPlayTts(true);
        config.setTtsEnglishType(0);
        config.setRecognizeStartAudioRes(R.raw.bdspeech_recognition_start);
        client.setConfig(config);
        client.startRecognize(mDataVoice.get(fromIdVoice).getShortName(), mDataTo.get(toId).getShortName());
    }


    private void stopRecognize() {
        LogUtil.i("语音识别结束");
        client.stopRecognize();
    }

    /**
     * The local type holds the MotionEvent action and shadows the mode field. Returning true
     * consumes every event so this view keeps receiving the ACTION_UP of a press. ACTION_UP always
     * calls stopRecognize, even when gate "C" did not start recognition.
     */
    private View.OnTouchListener buttonListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int type = event.getAction();
            if (isPicChoseClose()) {
                if (config != null && client != null) {//语音识别启动条件：初始化完成
                    if (type == MotionEvent.ACTION_DOWN) {
                        llVoiceAnimation.setVisibility(View.VISIBLE);
                        imgVoice.setImageResource(R.mipmap.btn_press);
                        new CheckNumUtil(MainActivity.this, "C", isOpen -> {
                            if (isOpen) {
                                startRecognize();
                            }
                        });
                    } else if (type == MotionEvent.ACTION_UP) {
                        llVoiceAnimation.setVisibility(View.GONE);
                        imgVoice.setImageResource(R.mipmap.btn_loose);
                        stopRecognize();
                    }
                } else {
                    showShortToast("正在初始化，请稍候...");
                }
            }
            return true;
        }
    };

    /**
     * Two-step exit: the first back press sets isExit and schedules handlerExit to clear it after
     * 3000 ms. A second press inside that window finishes the activity.
     */
    private boolean isExit = false;
    Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * The position must refer to a HistoryEntity in mData, because the cast runs before the switch
     * for every message type. Type 0 removes the row. Types 1 to 3 record the chosen engine on the
     * entry and re-translate its content in its stored language with isReget true, so only that
     * engine is called. Other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEntity message) {
        int position = message.getPosition();
        HistoryEntity entity = (HistoryEntity) mData.get(position);
        switch (message.getType()) {
            case 0:
                mData.remove(position);
                recyclerView.getAdapter().notifyItemRemoved(position);
                break;
            case 1:
                entity.setSource("baidu");
                getTranslate(entity.getContent(), "baidu", entity.getLanguage(), true);
                break;
            case 2:
                entity.setSource("google");
                getTranslate(entity.getContent(), "google", entity.getLanguage(), true);
                break;
            case 3:
                entity.setSource("qq");
                getTranslate(entity.getContent(), "qq", entity.getLanguage(), true);
                break;
        }
    }

    @Override
    protected void setData() {

    }

    //清空聊天记录
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder();
        dialog.setMsg("是否清除所有聊天记录？");
        dialog.setNegativeButton("取消", view -> {
            refreshlayout.finishRefresh();
            dialog.dismiss();
        });
        dialog.setPositiveButton("确认", v -> {
            dialog.dismiss();
            adapter.destroy();
            mData.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
            refreshlayout.finishRefresh();
        });
        dialog.show();
    }


    /**
     * Cancelled or failed results are ignored. A gallery pick without data returns early. A camera
     * result goes to cropImage even with null data, because cropImage falls back to photoUri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOSE_PIC:  //点击相册
                    if (data == null) {
                        return;
                    }
                    cropImage(data);
                    break;
                case TAKE_PIC:
                    //照相后裁剪图片
                    cropImage(data);
                    break;
                default:
                    break;
            }
            // CropActivity returns the cropped file's path under PIC_CROP, checked outside the
            // switch.
            if (requestCode == PIC_CROP) {
                // The cropped file path is sent to OcrUtil with key "B". Recognized text continues
                // through checkText, and errors are shown as a toast.
                String path = data.getStringExtra("path");
                new OcrUtil().ocr(this, "B", path, new OcrUtil.OcrListener() {
                    @Override
                    public void onResult(String result) {
                        checkText(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showShortToast(errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Prefers the Uri returned in the result and otherwise uses photoUri from takePic.
     * FileUtil.getPath turns it into a file path for CropActivity. If that fails, the exception is
     * logged and no crop screen opens.
     */
    private void cropImage(Intent data) {
        try {
            Uri uri = (data != null && data.getData() != null) ? data.getData() : photoUri;
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("path", FileUtil.getPath(this, uri));
            startActivityForResult(intent, PIC_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike typed text, picture text goes to exactly one engine: Google when switch "20196" is
     * open and Baidu otherwise. TextCheckUtil runs first on the recognized text.
     */
    private void checkText(String content) {
        new TextCheckUtil(MainActivity.this, content, (isOpen, errorMsg) -> {
            if (isOpen) {
                new AdSwitchUtil(this, "20196", false, ((object, isOpen1) -> {
                    if (isOpen1) {
                        getGoogle(content);

                    } else {
                        getBaiDuKey(content);
                    }
                }));

            }
        });
    }

    /**
     * The source row is appended before the request. If the call fails, the row stays without a
     * translation. The string "google" stored on that entry is what ShortUtil.initFrom receives as
     * the engine. Languages come from the photo list at fromIdPic and mDataToPic at toIdPic.
     */
    private void getGoogle(String content) {
        HistoryEntity entity = new HistoryEntity(0, content, mDataPic.get(fromIdPic).getShortName(), "google");
        mData.add(entity);
        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
        recyclerView.scrollToPosition(mData.size() - 1);
        String from = Constants.mDataPhotoTengXun.get(fromIdPic).getShortName();
        String to = mDataToPic.get(toIdPic).getShortName();
        from = ShortUtil.initFrom(from, entity.getSource());
        to = ShortUtil.initFrom(to, entity.getSource());
        LogUtil.e("翻译内容:" + content + "，翻译方式:google, from:" + from + ", to:" + to);
        RetrofitUtil.getTranslateRequest("https://translate.googleapis.com/").translateGoogle(content, from, to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    try {
                        // Same nested-array parsing as the text Google path: element 0 of each
                        // segment is concatenated in order.
                        JSONArray jsonArray = new JSONArray(result);
                        JSONArray array = (JSONArray) jsonArray.get(0);
                        String value = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray jsonArray1 = (JSONArray) array.get(i);
                            value += jsonArray1.get(0).toString();
                        }
                        HistoryEntity entity = new HistoryEntity(1, value, mDataPic.get(fromIdPic).getShortName(), "google");
                        mData.add(entity);
                        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                        loadADList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Picture-mode overload. It fetches credentials with argument 3 just as the text version does,
     * then calls the two-argument getBaidu, which uses the picture language indexes.
     */
    final void getBaiDuKey(String content) {
        RetrofitUtil.getRequest().getAppId(3).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    AppIdEntity appIdEntity = GsonUtil.getInstance().fromJson(result, AppIdEntity.class);
                    if (appIdEntity.getStatus() == 0) {
                        appIdEntity.setAppid(StringUtil.getBaiduID(appIdEntity.getAppid()));
                        appIdEntity.setAppkey(StringUtil.getBaiduKey(appIdEntity.getAppkey()));
                        getBaidu(appIdEntity, content);
                    } else {
                        showShortToast(appIdEntity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The source row is appended before the request and tagged "baidu", and that tag is the engine
     * passed to ShortUtil.initFrom. The sign uses the same MD5(appid + content + salt + key) rule
     * as the text path. The log prints the int mode field type.
     */
    private void getBaidu(AppIdEntity entity, String content) {
        HistoryEntity entity1 = new HistoryEntity(0, content, mDataPic.get(fromIdPic).getShortName(), "baidu");
        mData.add(entity1);
        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
        recyclerView.scrollToPosition(mData.size() - 1);
        String from = Constants.mDataPhotoTengXun.get(fromIdPic).getShortName();
        String to = mDataToPic.get(toIdPic).getShortName();
        from = ShortUtil.initFrom(from, entity1.getSource());
        to = ShortUtil.initFrom(to, entity1.getSource());
        String query = StringUtil.getRandomStringNum(10);
        String sign = MD5Util.encode(entity.getAppid() + content + query + entity.getAppkey());
        LogUtil.e("翻译内容:" + content + "，翻译方式:" + type + ", from:" + from + ", to:" + to);
        RetrofitUtil.getTranslateRequest("https://fanyi-api.baidu.com/api/trans/vip/").getTranslate(content, from, to, entity.getAppid(), query, sign).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    BaiDuEntity baiduEntity = GsonUtil.getInstance().fromJson(result, BaiDuEntity.class);
                    if (baiduEntity.getTrans_result() != null) {
                        StringBuilder sb = new StringBuilder();
                        for (BaiDuEntity.TransResultBean bean : baiduEntity.getTrans_result()) {
                            sb.append(bean.getDst());
                        }
                        HistoryEntity entity = new HistoryEntity(1, sb.toString(), mDataPic.get(fromIdPic).getShortName(), "baidu");
                        mData.add(entity);
                        recyclerView.getAdapter().notifyItemInserted(mData.size() - 1);
                        loadADList();
                    } else if (!isEmpty(baiduEntity.getError_code())) {
                        showShortToast(baiduEntity.getError_code() + baiduEntity.getError_msg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * Requests an OCR access token with arguments 1 and general_basic. Status 0 passes the token
     * and image path on to getOcrBaidu; any other status shows the server message.
     */
    private void getBaiDuToken(String path) {
        RetrofitUtil.getRequest().getToken(1, general_basic).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    AccessTokenEntity accessToken = GsonUtil.getInstance().fromJson(result, AccessTokenEntity.class);
                    if (accessToken.getStatus() == 0) {
                        getOcrBaidu(accessToken.getAccess_token(), path);
                    } else {
                        showShortToast(accessToken.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    /**
     * The progress dialog is shown on the calling thread, and compression and Base64 encoding run
     * on a new background thread. If reading the file fails, img stays empty and the request is
     * still sent. Each words_result line is followed by a newline, and the joined text goes to the
     * picture-mode getBaiDuKey.
     */
    private void getOcrBaidu(String token, String path) {

        final MyProgressDialog dialog = new MyProgressDialog(MainActivity.this, getResources().getString(R.string.hold_on));
        dialog.show();
        new Thread(() -> {
            String srcImgPath = ImgCompressUtil.compressImg(MainActivity.this, path, 2000, 2000, 500);
            String img = "";
            try {
                byte[] imgData = Base64Util.readFileByBytes(srcImgPath);
                img = Base64Util.encode(imgData);
            } catch (IOException e) {
                e.printStackTrace();
            }
            RetrofitUtil.getRequest("https://aip.baidubce.com/").ocrNormal(token, img).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog is dismissed at the start of both callbacks, so it closes even
                    // when parsing then fails.
                    dialog.dismiss();
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);
                        NormalEntity normalEntity = GsonUtil.getInstance().fromJson(result, NormalEntity.class);
                        if (normalEntity.getWords_result() != null) {
                            StringBuilder sb = new StringBuilder();
                            for (NormalEntity.WordsResultBean bean : normalEntity.getWords_result()) {
                                sb.append(bean.getWords());
                                sb.append("\n");
                            }
                            getBaiDuKey(sb.toString());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        // 捕获空指针异常 数据解析出错
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
        }).start();
    }

    /**
     * Gate "B" must report open before tengxun reads and uploads the image.
     */
    private void getOcrTengxun(String path) {
        new CheckNumUtil(MainActivity.this, "B", isOpen -> {
            if (isOpen) {
                tengxun(path);
            }
        });
    }

    /**
     * The image file is read and Base64-encoded on the calling thread without compression. The
     * signed parameter map follows the same rule as getQQ, adding image, a 64-character session_id
     * and scene "doc". Every value in the map must match what translateQQImg sends.
     */
    private void tengxun(String path) {
        final MyProgressDialog dialog = new MyProgressDialog(MainActivity.this, getResources().getString(R.string.hold_on));
        dialog.show();
        String timeStamp = DateTimeUtil.get10timestamp();
        String nonceStr = StringUtil.getRandomStringNum(32);
        String image = "";
        try {
            byte[] imgData = Base64Util.readFileByBytes(path);
            image = Base64Util.encode(imgData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String sessionId = StringUtil.getRandomStringNum(64);
        String from = Constants.mDataPhotoTengXun.get(fromIdPic).getShortName();
        String to = mDataToPic.get(toIdPic).getShortName();
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "YOUR_QQ_APP_ID");
        params.put("time_stamp", timeStamp);
        params.put("nonce_str", nonceStr);
        params.put("image", image);
        params.put("session_id", sessionId);
        params.put("scene", "doc");
        params.put("source", from);
        params.put("target", to);
        String signStr = SortUtil.generateSignature(params);
        String sign = MD5Util.encode(signStr).toUpperCase();
        RetrofitUtil.getTranslateRequest("https://api.ai.qq.com/fcgi-bin/nlp/").translateQQImg("YOUR_QQ_APP_ID", timeStamp, nonceStr, sign, image, sessionId, "doc", from, to).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                dialog.dismiss();
                try {
                    String result = response.body().string();
                    LogUtil.e(result);
                    QQImgEntity qqImgEntity = GsonUtil.getInstance().fromJson(result, QQImgEntity.class);
                    String content = "";
                    String translation = "";
                    // Each image record adds one line to both strings, so the source and
                    // translation rows line up line by line. If the reply has no data, the
                    // resulting NullPointerException is caught and no rows are added.
                    for (QQImgEntity.DataBean.ImageRecordsBean bean : qqImgEntity.getData().getImage_records()) {
                        content += bean.getSource_text() + "\n";
                        translation += bean.getTarget_text() + "\n";
                    }
                    HistoryEntity entity = new HistoryEntity(0, content, mDataPic.get(fromIdPic).getShortName(), "qq");
                    mData.add(entity);
                    HistoryEntity entity1 = new HistoryEntity(1, translation, mDataPic.get(fromIdPic).getShortName(), "qq");
                    mData.add(entity1);
                    recyclerView.getAdapter().notifyItemRangeInserted(mData.size() - 2, 2);
                    loadADList();
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    //空指针异常 数据解析出错
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dialog.dismiss();
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            showShortToast(R.string.again_exit);
            handlerExit.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Runs after each successful result. It schedules the scroll, creates an InfoListAD over the
     * same mData and views, and then creates the INSERT_ID_1 interstitial.
     */
    private void loadADList() {
        scrollToBottom();
        new InfoListAD(this, Constants.INFO_ID_2, mData, recyclerView, scrollView);
        loadAd();
    }

    private void scrollToBottom() {
        // Delayed by 500 ms so the scroll runs after the RecyclerView has laid out the rows just
        // added; scrolling at once could stop short of them.
        new Handler().postDelayed(() -> {
            scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);//滚动到底部
        }, 500);
    }

    private void loadAd() {
        //加载插屏广告
        new InsertAD2(MainActivity.this, Constants.INSERT_ID_1);
    }

}
