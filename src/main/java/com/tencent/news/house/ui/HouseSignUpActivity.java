/*
 * Collects a name and mobile number for a house sign-up form and, when the number is new or not
 * yet verified, checks it with an SMS code before storing it and returning RESULT_OK to the host.
 * onCreate builds the views, prefills them from HistoryStore and records the original name and
 * mobile. After that, text watchers and button clicks run two checks that choose between a Confirm
 * button and a Next step button. Next step swaps the name panel for the verification panel and
 * requests an SMS; Confirm either saves directly or submits the entered code. The network
 * callbacks only post integer messages to the shared handler, while the verified flag and the
 * original values decide whether a number must be checked again.
 */
package com.tencent.news.house.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.news.dynamicload.Lib.DLBasePluginActivity;
import com.tencent.news.dynamicload.bridge.DLBoss;
import com.tencent.news.dynamicload.bridge.DLPluginHelper;
import com.tencent.news.dynamicload.bridge.http.DLHttpCode;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataRequest;
import com.tencent.news.dynamicload.bridge.http.DLHttpDataResponse;
import com.tencent.news.dynamicload.bridge.theme.DLThemeSettingsHelper;
import com.tencent.news.dynamicload.exportView.DLTitleBar;
import com.tencent.news.house.R;
import com.tencent.news.house.api.HouseApi;
import com.tencent.news.house.api.HouseJsonParser;
import com.tencent.news.house.manager2.CityManager;
import com.tencent.news.house.manager2.HistoryStore;
import com.tencent.news.house.manager2.DateFormatUtil;
import com.tencent.news.house.manager2.PageTracker;
import com.tencent.news.house.copy.Application;
import com.tencent.news.house.copy.PropertiesSafeWrapper;
import com.tencent.news.house.model.BaseResponse;
import com.tencent.news.house.model.City;
import com.tencent.news.house.model.NameAndMobile;
import com.tencent.news.house.view.ClearContentEditText;
import com.tencent.news.house.view.InputMethodEventView;
import com.tencent.news.house.view.ProgressDialog;

import java.util.Properties;

/**
 * 报名界面
 * 
 */
@SuppressLint("ResourceAsColor") 
public class HouseSignUpActivity extends DLBasePluginActivity implements View.OnClickListener, DLHttpDataResponse {

	private View verificationCodeView;

	/**
	 * Package-private and loaded from the stored record; true means the stored mobile passed
	 * verification earlier. It decides between Confirm and Next step and whether Confirm can save
	 * without a code.
	 */
	boolean verified;
	/**
	 * Trimmed values captured right after prefill, empty when nothing is stored; the click and
	 * validation logic compare current input against them.
	 */
	private String originalMobile;
	private String originalName;

	private Button cancelButton;
	private Button confirmButton;
	private Button nextStepButton;
	
	private City city;

	private LinearLayout nameLayout;
	private LinearLayout verificationLayout;

	private DLTitleBar titleBar;
	private RelativeLayout mainLayout;
	ProgressDialog progressDialog;
	private InputMethodEventView inputMethodView;

	ClearContentEditText nameEdit;
	ClearContentEditText mobileEdit;
	ClearContentEditText codeEdit;
	TextView countdownText;
	TextView verificationTipsText;
	Button sendAgainButton;
	private TextView nameLabel;
	private TextView mobileLabel;
	private TextView codeLabel;
	ScrollView scrollView;

	private SignUpTextWatcher nameTextWatcher;
	private SignUpTextWatcher codeTextWatcher;

	private DLThemeSettingsHelper themeHelper = null;
	/**
	 * Request starts and network results are relayed here as integer codes: 1001 before a code
	 * check, 4 before an SMS send, 2 or 3 for SMS send success or failure, and 5 or 6 for code
	 * check success or failure.
	 */
	Handler handler = new SignUpHandler(this);
	/**
	 * Package-private and set to 60 in initData.
	 */
	int countdownSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_signup);
		initViews();
		initData();
		bindListeners();
		// The click event is sent only when initViews resolved a city, and it carries that city's
		// channel and name.
		if (city != null) {
			Properties properties = new PropertiesSafeWrapper();
			properties.setProperty("city", city.getChannel());
			properties.setProperty("cityname", city.getCityname());
			DLBoss.trackCustomEvent(Application.getInstance(), "qqhouse_baoming_clicknum", properties);
			}
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		city = CityManager.getInstance().getCityOrDefault();
		inputMethodView = (InputMethodEventView) findViewById(R.id.forInputMethod);

		titleBar = (DLTitleBar) findViewById(R.id.house_signup_title_bar);
		// A missing extra reads as 0, and any value other than 0, 1 or 2 keeps the layout's own
		// title.
		if(getIntent().getIntExtra("sign_up_status", 0)==0)
		{
			titleBar.setTitleText(R.string.group_question_title);
		}
		else if(getIntent().getIntExtra("sign_up_status", 0)==1)
		{
			titleBar.setTitleText(R.string.discount_getPrivilege_title);
		}
		else if(getIntent().getIntExtra("sign_up_status", 0)==2)
		{
			titleBar.setTitleText(R.string.group_attend_title);
		}
		titleBar.showBackBtn();
		mainLayout = (RelativeLayout) findViewById(R.id.layout_main);
		scrollView = (ScrollView) findViewById(R.id.house_signup_scollview);
		nameLayout = (LinearLayout) findViewById(R.id.view_name);
		verificationLayout = (LinearLayout) findViewById(R.id.layout_verification);
		verificationCodeView = findViewById(R.id.view_verification_code);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton = (Button) findViewById(R.id.btn_confirm_signup);
		nextStepButton = (Button) findViewById(R.id.btn_next_step);
		countdownText = (TextView) findViewById(R.id.txt_verification_time);
		sendAgainButton = (Button) findViewById(R.id.btn_send_again);
		codeEdit = (ClearContentEditText) findViewById(R.id.edit_verification_code);
		verificationTipsText = (TextView) findViewById(R.id.txt_get_verification_tips);
		nameLabel = (TextView) findViewById(R.id.txt_name);
		mobileLabel = (TextView) findViewById(R.id.txt_mobile);
		codeLabel = (TextView) findViewById(R.id.txt_verification_code);
		nameEdit = (ClearContentEditText) findViewById(R.id.edit_name);
		mobileEdit = (ClearContentEditText) findViewById(R.id.edit_mobile);
		progressDialog = new ProgressDialog(this);
		themeHelper = DLThemeSettingsHelper.getInstance();
	}

	private void initData() {
		// Filled in each time the activity is created; no other shown code in this activity
		// changes it.
		countdownSeconds = 60;
		nameTextWatcher = new SignUpTextWatcher(this, true);
		codeTextWatcher = new SignUpTextWatcher(this, false);

		// Prefills both fields from history and puts the cursor after the trimmed name.
		NameAndMobile storedNameAndMobile = HistoryStore.getNameAndMobile();
		if (storedNameAndMobile != null) {
			nameEdit.setText(storedNameAndMobile.getName());
			mobileEdit.setText(storedNameAndMobile.getMobile());
			nameEdit.setSelection(nameEdit.getText().toString().trim().length());
			verified = storedNameAndMobile.isVerification();
		}
		// Captured after prefill, so with no stored record both values are empty and
		// updateConfirmButton disables Confirm.
		originalName = nameEdit.getText().toString().trim();
		originalMobile = mobileEdit.getText().toString().trim();

		updateConfirmButton();
	}

	/**
	 * 处理确定按钮显示
	 */
	private void updateConfirmButton() {
		// For status 1 only, Confirm gets a different label; this is independent of the visibility
		// choice below.
		if(getIntent().getIntExtra("sign_up_status", 0)==1)
			confirmButton.setText("立即获取");
		// Example: a stored name and mobile with verified false show Next step and hide Confirm;
		// with verified true, Confirm shows and stays enabled.
		if (!TextUtils.isEmpty(originalMobile)
				&& !TextUtils.isEmpty(originalName)) {
			switchConfirmAndNext(verified);
		} else {
			switchConfirmAndNext(true);
			confirmButton.setEnabled(false);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Records this class's simple name as the previous page each time the activity pauses.
		PageTracker.setPreActivity(getClass().getSimpleName());
	}

	private void bindListeners() {
		titleBar.setBackClickListener(new HideKeyboardClickListener(this)); //绑定返回按钮监听
		inputMethodView.setInputMethodChangeListener(new HouseSignUpScrollListener(this));
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		sendAgainButton.setOnClickListener(this);
		// Name and mobile share one watcher built with true, and the code field gets a separate
		// one built with false.
		nameEdit.addTextChangedListener(nameTextWatcher);
		mobileEdit.addTextChangedListener(nameTextWatcher);
		codeEdit.addTextChangedListener(codeTextWatcher);
	}

	/**
	 * 检查是手机号是否有效
	 */
	final void checkNameAndMobile() {
		// Runs on every name or mobile edit. An empty name, or a mobile that is not exactly 11
		// characters and accepted by isPhoneNumber, shows a disabled Confirm. A valid but
		// unverified number shows Next step. Only the verified original number enables Confirm,
		// even when the name changed.
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			switchConfirmAndNext(true);
			confirmButton.setEnabled(false);
		} else {
			if (TextUtils.isEmpty(mobile) || mobile.length() != 11
					|| !DateFormatUtil.isPhoneNumber(mobile)) {
				switchConfirmAndNext(true);
				confirmButton.setEnabled(false);
			} else {
				if (!verified) {
					switchConfirmAndNext(false);
				} else {
					// A verified number that has been edited counts as new again, so Next step
					// returns and a fresh SMS check is needed.
					if (!mobile.equals(originalMobile)) {
						switchConfirmAndNext(false);
					} else {
						if (!name.equals(originalName)) {
							switchConfirmAndNext(true);
							confirmButton.setEnabled(true);
						} else {
							switchConfirmAndNext(true);
							confirmButton.setEnabled(true);
						}
					}
				}
			}
		}
	}

	/**
	 * 检查验证码是否有效
	 */
	final void checkVerificationCode() {
		String code = codeEdit.getText().toString();
		// Length is taken untrimmed and must be exactly 6, so "12345" disables Confirm, "123456"
		// enables it, and spaces count as characters.
		if (TextUtils.isEmpty(code) || code.length() != 6) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	/**
	 * 点击空白处：没有输入框获得焦点时，返回按钮以 RESULT_CANCELED 离开
	 */
	final void clickBlankView() {
		// Runs the runnable directly on the calling thread rather than posting it.
		new CancelFinishRunnable(new HideKeyboardClickListener(this)).run();
	}

	/**
	 * Exactly one of Confirm and Next step is visible after each call.
	 */
	private void switchConfirmAndNext(boolean isconfirm) {
		confirmButton.setVisibility(isconfirm ? View.VISIBLE : View.GONE);
		nextStepButton.setVisibility(isconfirm ? View.GONE : View.VISIBLE);
	}

	/**
	 * Exactly one of the name panel and the verification panel is visible after each call.
	 */
	private void switchNameAndVerification(boolean isname) {
		nameLayout.setVisibility(isname ? View.VISIBLE : View.GONE);
		verificationLayout.setVisibility(isname ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * 提交验证码
	 */
	private void submitVerification() {
		// Message 1001 is queued before the request starts, so the handler sees it ahead of any
		// result code for this check.
		handler.sendEmptyMessage(1001);
		String code = codeEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		// The request uses the trimmed mobile and code, and its reply is routed by tag in the
		// callbacks below.
		DLHttpDataRequest request=HouseApi.getInstance().getCheckSmsRequest(mobile, code);
		DLPluginHelper.startHttpDataRequset(request, this);
	}

	private void sendSmsCode() {
		// Message 4 is queued before the request so the handler can react before the result
		// arrives; Send again reuses this path.
		handler.sendEmptyMessage(4);
		String mobile = mobileEdit.getText().toString().trim();
		DLHttpDataRequest request=HouseApi.getInstance().getSendSmsRequest(mobile);
		DLPluginHelper.startHttpDataRequset(request,this);
	}

	/**
	 * 验证结束，保存手机号码
	 */
	final void saveMobileAndFinish() {
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		// Re-reads the stored record instead of using the originals captured in initData.
		NameAndMobile oldNameAndMobile = HistoryStore.getNameAndMobile();
		if (oldNameAndMobile != null) {
			// Example: stored name and mobile equal the current trimmed input, so the record is
			// marked verified whatever this.verified holds. Any difference instead overwrites the
			// record with the current values and copies this.verified.
			if (name.equals(oldNameAndMobile.getName())
					&& mobile.equals(oldNameAndMobile.getMobile())) {
				oldNameAndMobile.setVerification(true);
				HistoryStore.saveNameAndMobile(oldNameAndMobile);
			} else {
				oldNameAndMobile.setMobile(mobile);
				oldNameAndMobile.setName(name);
				oldNameAndMobile.setVerification(this.verified);
				HistoryStore.saveNameAndMobile(oldNameAndMobile);
			}
		} else {
			NameAndMobile nameAndMobile=new NameAndMobile();
			nameAndMobile.setMobile(mobile);
			nameAndMobile.setName(name);
			nameAndMobile.setVerification(this.verified);
			HistoryStore.saveNameAndMobile(nameAndMobile);
		}
		// Reports success to the plugin host before closing.
		setPluginResult(RESULT_OK);
		finish();
	}

	
	@Override
	public void onClick(View v) {
		// Confirm saves at once only when the trimmed mobile equals the original and verified is
		// true; otherwise it submits whatever is in the code field for checking.
		if (confirmButton == v) {
			/**
			 * 号码是已经验证过的 而且没有被改过 直接提交
			 */
			if (mobileEdit.getText().toString().trim()
					.equals(originalMobile) && verified) {
				saveMobileAndFinish();
			} else {
				submitVerification();
			}
		} else if (nextStepButton == v) {
			// Moves to the verification panel and shows Confirm in place of Next step.
			switchNameAndVerification(false);
			switchConfirmAndNext(true);
			// Re-run here so Confirm starts disabled unless the code field already holds six
			// characters.
			checkVerificationCode();
			sendSmsCode();
		} else if (sendAgainButton == v) {
			sendSmsCode();
		} else if (cancelButton == v) {
			// Hides the soft keyboard for whichever input is checked first here.
			if (nameEdit.isFocused()) {
				DLPluginHelper.hideSoftInputFromWindow(nameEdit.getWindowToken());
			} else if (mobileEdit.isFocused()) {
				DLPluginHelper.hideSoftInputFromWindow(mobileEdit.getWindowToken());
			} else if(codeEdit.isFocusable()){
				DLPluginHelper.hideSoftInputFromWindow(mobileEdit.getWindowToken());
			}
			// The activity finishes with RESULT_CANCELED 300 ms after the click, not immediately.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setPluginResult(RESULT_CANCELED);
					finish();
				}
			}, 300);
		}
	}

	@Override
	public void onHttpRecvOK(DLHttpDataRequest request, String result) {
		// Replies are routed by request tag; a tag other than send_sms or check_sms is ignored.
		if ("send_sms".equals(request.getTag())) {
			BaseResponse baseResponse = HouseJsonParser.parseHouseDetail(result);
			// A reply that cannot be parsed (null) or has a non-zero retcode is treated like a
			// failed request.
			if (baseResponse != null && baseResponse.getRetcode() == 0) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(3);
			}
		} else if ("check_sms".equals(request.getTag())) {
			BaseResponse baseResponse = HouseJsonParser.parseHouseDetail(result);
			if (baseResponse != null && baseResponse.getRetcode() == 0) {
				handler.sendEmptyMessage(5);
			} else {
				handler.sendEmptyMessage(6);
			}
		}

	}
	@Override
	public void onHttpRecvError(DLHttpDataRequest request, DLHttpCode code,
			String msg) {
		// Transport errors post the same failure codes as a bad retcode: 3 for SMS sending and 6
		// for code checking.
		if ("send_sms".equals(request.getTag())) {
			handler.sendEmptyMessage(3);
		} else if ("check_sms".equals(request.getTag())) {
			handler.sendEmptyMessage(6);
		}
	}

	@Override
	public void onHttpRecvCancelled(DLHttpDataRequest request) {
		// Cancelled requests are also reported as failures, so the handler gets one outcome for
		// each tagged request.
		if ("send_sms".equals(request.getTag())) {
			handler.sendEmptyMessage(3);
		} else if ("check_sms".equals(request.getTag())) {
			handler.sendEmptyMessage(6);
		}
	}
	
	@Override
	public void applyTheme() {
		// Only the title bar is null-checked; the other views set in initViews are used directly.
		if (titleBar != null) {
			titleBar.applyTitleBarTheme(HouseSignUpActivity.this);
		}
		// The page background uses the theme helper's colour for either theme, while the branches
		// below pick fixed colours and drawables.
		mainLayout.setBackgroundColor(themeHelper.getThemeColor(
				HouseSignUpActivity.this,
				R.color.house_timeline_home_bg_color));
		if (themeHelper.isNightTheme()) {
			nameLabel.setTextColor(Color.parseColor("#ff646668"));
			mobileLabel.setTextColor(Color.parseColor("#ff646668"));
			codeLabel.setTextColor(Color.parseColor("#ff646668"));
			nameLayout.setBackgroundResource(R.drawable.night_signup_edittxt_bg);
			verificationCodeView.setBackgroundResource(R.drawable.night_verification_edittxt_bg);
			countdownText.setTextColor(Color.parseColor("#ff828282"));
			codeEdit.setHintTextColor(Color.parseColor("#ff828282"));
			// Padding is saved first because setBackgroundResource can replace it with the new
			// drawable's padding, and it is restored right after.
			int left = sendAgainButton.getPaddingLeft();
			int right = sendAgainButton.getPaddingRight();
			int top = sendAgainButton.getPaddingTop();
			int bottom = sendAgainButton.getPaddingBottom();
			sendAgainButton.setTextColor(Color.parseColor("#ffa2a2a2"));
			sendAgainButton.setBackgroundResource(R.drawable.night_btn_send_again);
			sendAgainButton.setPadding(left, top, right, bottom);
			cancelButton.setTextColor(Color.parseColor("#ff464646"));
			cancelButton.setBackgroundResource(R.drawable.night_btn_reset);
			confirmButton.setTextColor(Color.parseColor("#ffa2a2a2"));
			confirmButton.setBackgroundResource(R.drawable.night_btn_big);
			nextStepButton.setTextColor(Color.parseColor("#ffa2a2a2"));
			nextStepButton.setBackgroundResource(R.drawable.night_btn_big);
		} else {
			// Day theme mirrors the night branch, with the same padding save and restore around
			// the button background change.
			nameLabel.setTextColor(Color.parseColor("#ff000000"));
			mobileLabel.setTextColor(Color.parseColor("#ff000000"));
			codeLabel.setTextColor(Color.parseColor("#ff000000"));
			nameLayout.setBackgroundResource(R.drawable.signup_edittxt_bg);
			verificationCodeView.setBackgroundResource(R.drawable.verification_edittxt_bg);
			codeEdit.setHintTextColor(Color.parseColor("#ff828282"));
			countdownText.setTextColor(Color.parseColor("#ff828282"));
			int left = sendAgainButton.getPaddingLeft();
			int right = sendAgainButton.getPaddingRight();
			int top = sendAgainButton.getPaddingTop();
			int bottom = sendAgainButton.getPaddingBottom();
			sendAgainButton.setTextColor(Color.parseColor("#ffffffff"));
			sendAgainButton.setBackgroundResource(R.drawable.btn_send_again);
			sendAgainButton.setPadding(left, top, right, bottom);
			cancelButton.setTextColor(Color.parseColor("#ff646464"));
			cancelButton.setBackgroundResource(R.drawable.btn_reset);
			confirmButton.setTextColor(Color.parseColor("#ffffffff"));
			confirmButton.setBackgroundResource(R.drawable.btn_big);
			nextStepButton.setTextColor(Color.parseColor("#ffffffff"));
			nextStepButton.setBackgroundResource(R.drawable.btn_big);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) { //监听物理按键
		boolean result = false;
		// Branches on the event's own key code rather than the keyCode parameter.
		switch (keyEvent.getKeyCode()) {
		// The menu key is consumed and does nothing else.
		case KeyEvent.KEYCODE_MENU:
			result = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back closes the activity without calling setPluginResult, unlike the Cancel button.
			finish();
			result = true;
			break;
		default:
			result = super.onKeyUp(keyCode, keyEvent);
			break;
		}
		return result;
	}

}
