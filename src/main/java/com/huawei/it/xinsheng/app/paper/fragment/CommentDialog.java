/*
 * Runs a dialog fragment where the user writes a comment on a paper item and can hide its content
 * or identity. onCreate reads the arguments packed by newInstance and picks a skin. onCreateView
 * then builds the views, applies the skin, fills them from a saved draft and wires the listeners.
 * Send checks the text and passes it, the switch states and the nick to an ICommentDialogListener.
 * Closing either dismisses the dialog or offers to save the text as a PaperDraftResult row through
 * XsDBManager.
 */
package com.huawei.it.xinsheng.app.paper.fragment;

import static com.huawei.it.xinsheng.app.paper.config.PaperConst.PAPER_SKIN_CLEAR;
import static com.huawei.it.xinsheng.app.paper.config.PaperConst.PAPER_SKIN_DEFAULT;
import static com.huawei.it.xinsheng.app.paper.config.PaperConst.PAPER_SKIN_NIGHT;
import static com.huawei.it.xinsheng.app.paper.config.PaperConst.PAPER_SKIN_SAVE_EAR;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.it.xinsheng.app.paper.R;
import com.huawei.it.xinsheng.app.paper.database.DraftSQL;
import com.huawei.it.xinsheng.lib.publics.paper.bean.PaperDraftResult;
import com.huawei.it.xinsheng.lib.publics.publics.base.AppBaseDialogFragment;
import com.huawei.it.xinsheng.lib.publics.publics.base.dialog.simple.SingleDialog;
import com.huawei.it.xinsheng.lib.publics.publics.config.ModeInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.NickInfo;
import com.huawei.it.xinsheng.lib.publics.publics.config.UserInfo;
import com.huawei.it.xinsheng.lib.publics.publics.manager.db.bean.Nick;
import com.huawei.it.xinsheng.lib.publics.publics.manager.olddb.database.XsDBManager;
import com.huawei.it.xinsheng.lib.publics.widget.bottom.XsKeyBoardView;
import com.huawei.it.xinsheng.lib.publics.widget.cardCommentinput.MentionEditText;
import com.huawei.it.xinsheng.lib.publics.widget.carddetail.model.CardRequest;
import com.huawei.it.xinsheng.lib.widget.interfaces.OnChangedListener;
import com.huawei.it.xinsheng.lib.widget.switchbutton.SlipButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;
import java.util.List;

import z.td.component.manager.ContextManager;
import z.td.component.manager.toast.ToastEngine;
import z.td.component.utils.LogUtil;
import z.td.component.utils.ResourceUtil;
import z.td.component.utils.SoftInputUtil;

public class CommentDialog extends AppBaseDialogFragment {

    private final static String INFOID = "infoId";
    private final static String COMMENTID = "commentId";
    private final static String HWA_TOKEN = "hwa_paper_comment_token";
    private final static String CATEID = "cateId";
    private final static String SORTID = "sortId";
    private final static String FROMWHERE = "fromWhere";
    private final static String DRAFTID = "draftid";
    private final static String DRAFTFROM = "draftFrom";
    private final static String ISADDUCTION = "isAdduction";
    private final static String SKINTYPE = "skinType";
    // fromWhere value when the dialog is opened from a saved draft
    private final static int FROMWHERE_DRAFT = 2;
    private MentionEditText mEditText;
    private int fromWhere;
    private int draftId;
    private SlipButton cbx_hide, cbx_hide_user;
    private ICommentDialogListener iCommentDialogListener;
    private XsKeyBoardView keyBoardView;
    private int infoId;
    private int commentid;
    private int cateId;
    private String sortId;
    /**
     * Chosen in onCreate from mSkinType, or from ModeInfo.isDay() when the skin code is unknown.
     */
    private boolean isDay=true;
    /**
     * Stays -1 when no skin argument was given, which makes onCreate follow the global day/night
     * mode.
     */
    private int mSkinType;
    private View mLayout;
    /**
     * Set to 1 in initViewData; it is sent with each reply and stored in drafts.
     */
    private int device;
    private LinearLayout root;
    private XsDBManager dbManager;
    /**
     * Filled in onCreate; only the value 1 gets a save-draft prompt on close.
     */
    private int userType = -1;
    /**
     * Read into saved drafts as their title; set in initViewData.
     */
    private String title = "";
    private int draftFrom;
    /**
     * True only for the save-ear and clear skins; it routes initDayOrNight to notifySkin.
     */
    private boolean isSkinConstrol;


    /**
     * Packs every value into the arguments Bundle so the fragment can be recreated. getExtraData
     * unpacks them later under the same keys.
     */
    public static CommentDialog newInstance(int cateid, String sortid, int infoid, int commentid, int fromwhere, int draftdId, int draftFrom, boolean isAdduction, int hwa_paper_comment_token, int skinType) {
        CommentDialog fragment = new CommentDialog();
        Bundle args = new Bundle();
        args.putInt(CATEID, cateid);
        args.putString(SORTID, sortid);
        args.putInt(INFOID, infoid);
        args.putInt(COMMENTID, commentid);
        args.putInt(FROMWHERE, fromwhere);
        args.putInt(DRAFTID, draftdId);
        args.putInt(DRAFTFROM, draftFrom);
        args.putBoolean(ISADDUCTION, isAdduction);
        args.putInt(HWA_TOKEN, hwa_paper_comment_token);
        args.putInt(SKINTYPE, skinType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before the fields are used; onCreate calls it first. Each missing key falls back to
     * a default, e.g. with no INFOID entry infoId is -1 and sortId is "0".
     */
    private void getExtraData() {
        infoId = getArgumentValues(INFOID, -1);
        commentid = getArgumentValues(COMMENTID, -1);
        cateId = getArgumentValues(CATEID, 0);
        sortId = getArgumentValues(SORTID, "0");
        fromWhere = getArgumentValues(FROMWHERE, 0);
        draftId = getArgumentValues(DRAFTID, -1);
        draftFrom = getArgumentValues(DRAFTFROM, 0);
        mSkinType = getArgumentValues(SKINTYPE, -1);
    }

    private void initDBManager() {
        dbManager = XsDBManager.create(ContextManager.getAppContext());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraData();

        // Save-ear and clear skins force the day palette and mark the dialog as skin-controlled.
        // Codes 1 and 2 pick day or night directly. Any other code, including the default -1, uses
        // ModeInfo.isDay().
        if (mSkinType==PAPER_SKIN_SAVE_EAR || mSkinType==PAPER_SKIN_CLEAR ){
            isDay = true;
            isSkinConstrol = true;
        } else if (mSkinType == PAPER_SKIN_DEFAULT) {
            isDay=true;
        } else if (mSkinType == PAPER_SKIN_NIGHT) {
            isDay=false;
        } else {
            isDay = ModeInfo.isDay();
        }
        userType = UserInfo.getUserType(1);
        initDBManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. initviews must bind the views first, because the skin, draft and
        // listener steps all use them.
        mLayout = inflate(R.layout.paper_publish_comment_layout);
        initviews();
        initDayOrNight();
        initViewData();
        initViewListener();
        mEditText.requestFocus();
        // Posted to the edit text so the keyboard request runs later on the UI thread, after the
        // focus request above.
        Runnable showKeybord = new Runnable() {
            @Override
            public void run() {
                SoftInputUtil.showSoftInput(getContext());
            }

        };
        mEditText.post(showKeybord);
        return mLayout;
    }


    protected void initViewListener() {
        keyBoardView.setSendListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Blank text stops here with a toast. Otherwise the request starts only through
                // the runnable handed to CardRequest.isNickexposure, together with the nick's mask
                // id, infoId as a string, "3" and sortId.
                if (verfyData()) {
                    Runnable startRequest = new Runnable() {
                        @Override
                        public void run() {
                            startCommentRequest();
                        }

                    };
                    CardRequest.isNickexposure(startRequest, getActivity(), keyBoardView.getNick().getMaskId(), String.valueOf(infoId), "3", sortId);
                }
            }
        });
        keyBoardView.setEditListener(mEditText, 0);
        cbx_hide.setOnChangedListener(new OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
            }
        });
        cbx_hide_user.setOnChangedListener(new OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
            }
        });
        // Consumes the back key's ACTION_DOWN so the dialog's own cancel does not run. The draft
        // prompt in onBackPressedOrCancle runs instead.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onBackPressedOrCancle();
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Outside touches cancel the dialog only while the text is empty. After the first
                // character, a tap outside no longer closes it.
                getDialog().setCanceledOnTouchOutside(s.length() == 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the views only when opened from a draft and the row for draftId exists. A flag of 1
     * turns a switch on and any other value turns it off. If the row is missing, the fields keep
     * their layout defaults.
     */
    private void initDraft() {
        if (FROMWHERE_DRAFT == fromWhere) {
            PaperDraftResult draftResult = dbManager.findById(draftId, PaperDraftResult.class);
            if (null != draftResult) {
                mEditText.setText(draftResult.getComment());
                cbx_hide.setChangeState(draftResult.getIsHideContent() == 1);
                cbx_hide_user.setChangeState(draftResult.getIsHideDegree() == 1);
            }
        }
    }

    /**
     * Runs after initviews because initDraft writes into the edit text and both switches.
     */
    protected void initViewData() {
        device = 1;
        title = ResourceUtil.getString(R.string.paper_title_push);
        initDraft();
    }

    /**
     * Shared by the back key and the background tap. Users whose type is not 1 close at once, and
     * their text is dropped.
     */
    public void onBackPressedOrCancle() {
        if (userType == 1) {
            dualSaveDraftEvent();
        } else {
            dismiss();
        }
    }

    private void startCommentRequest() {
        // Sends the raw text, including newlines; verfyData only checked a stripped copy. With no
        // listener set, sending does nothing.
        String content = mEditText.getText().toString();
        int isHide = cbx_hide.getChangeState() ? 1 : 0;
        int isHideuser = cbx_hide_user.getChangeState() ? 1 : 0;
        if (null != iCommentDialogListener) {
            iCommentDialogListener.RequestReply(sortId, infoId, content, commentid, keyBoardView.getNick(), isHide, isHideuser, device);
        }
    }

    private boolean verfyData() {
        // Removes newlines and trims before the empty check, so "\n \n" becomes "" and is
        // rejected.
        String content = mEditText.getText().toString().replace("\n", "").trim();
        if (TextUtils.isEmpty(content)) {
            ToastEngine.$(ResourceUtil.getString(R.string.comment_content_not_null));
            return false;
        } else {
            return true;
        }
    }


    private void dualSaveDraftEvent() {
        // Whitespace-only text closes the dialog without a prompt. Null text does too.
        if (null == mEditText.getText() || mEditText.getText().toString().trim().equals("")) {
            dismiss();
            return;
        }
        SingleDialog dialog = new SingleDialog(getContext());
        dialog.setOptions(new int[]{R.string.cancel, R.string.dual_save_draft});
        dialog.setOnSelectListener(new SingleDialog.OnSelectListener() {
            @Override
            public void onSelect(int pos, String name) {
                // Option 0 (cancel) closes the comment dialog without saving. Option 1 saves and
                // then closes. Any other position does nothing.
                switch (pos) {
                    case 0:
                        dismiss();
                        break;

                    case 1:
                        insertDataToDb();
                        dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new draft row from the current dialog state. sortId must be a decimal integer
     * string, since Integer.valueOf throws NumberFormatException otherwise; the default "0" gives
     * 0. The create date is stored as epoch milliseconds in a string.
     */
    private PaperDraftResult conver2DraftResult() {
        PaperDraftResult draftResult = new PaperDraftResult();
        draftResult.setInfoId(infoId);
        draftResult.setDevice(device);
        draftResult.setCateId(cateId);
        draftResult.setUid(UserInfo.getUserId());
        draftResult.setSortId(Integer.valueOf(sortId));
        draftResult.setComment(mEditText.getText().toString());
        draftResult.setDraftTitle(title);
        draftResult.setCommentId(commentid);
        draftResult.setDraftFrom(draftFrom);
        draftResult.setIsHideContent(getCheckBoxState(cbx_hide));
        draftResult.setIsHideDegree(getCheckBoxState(cbx_hide_user));
        draftResult.setCreateDate(String.valueOf(new Date().getTime()));
        return draftResult;
    }

    /**
     * 获取当前check box状态 0 or 1
     */
    private int getCheckBoxState(SlipButton cbx) {
        // A null button counts as off (0).
        return cbx != null && cbx.getChangeState() ? 1 : 0;
    }

    private void insertDataToDb() {
        PaperDraftResult convert2DraftResult = conver2DraftResult();
        // For a dialog opened from a draft, the existing row for draftId is updated in place. If
        // that row is gone, a new row is saved instead. Every other origin always saves a new row.
        if (fromWhere == FROMWHERE_DRAFT) {
            List<PaperDraftResult> tList = dbManager.findAllByWhere(PaperDraftResult.class, DraftSQL.getDraftIdSelection(draftId));
            if (tList == null || tList.size() == 0) {
                saveResult(convert2DraftResult);
            } else {
                dbManager.update(convert2DraftResult, DraftSQL.getDraftIdSelection(draftId));
            }
        } else {
            saveResult(convert2DraftResult);
        }
    }

    /**
     * If the count query returns more than 50 rows, one delete using the earliest-record condition
     * for this user and sortId runs before the insert. At exactly 50 rows nothing is deleted.
     */
    private void saveResult(PaperDraftResult draftResult) {
        List<PaperDraftResult> tList = dbManager.findAll(PaperDraftResult.class, DraftSQL.getPaperDraftCount(UserInfo.getUserId(0)));
        if (null != tList && tList.size() > 50) {
            dbManager.deleteByWhere(PaperDraftResult.class, DraftSQL.getDraftDeleteEarlistRecode(UserInfo.getUserId(0), sortId));
        }
        dbManager.save(draftResult);
    }

    private void initviews() {
        root = (LinearLayout) mLayout.findViewById(R.id.ll_root);
        // Every touch on the background is consumed; its ACTION_DOWN is treated like back, so a
        // tap closes or prompts once.
        mLayout.findViewById(R.id.bg).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onBackPressedOrCancle();
                }
                return true;
            }
        });
        mEditText = (MentionEditText) mLayout.findViewById(R.id.et_comment_content);
        cbx_hide_user = (SlipButton) mLayout.findViewById(R.id.cbx_hide_user);
        cbx_hide = (SlipButton) mLayout.findViewById(R.id.cbx_hide);
        // A user id of 0 hides both switches and their titles. For sortId "4", only the
        // content-hide switch and its title are hidden.
        if (UserInfo.getUserId(0) == 0) {
            cbx_hide_user.setVisibility(View.GONE);
            cbx_hide.setVisibility(View.GONE);
            mLayout.findViewById(R.id.hide_user_title).setVisibility(View.GONE);
            mLayout.findViewById(R.id.tv_hide_title).setVisibility(View.GONE);
        } else {
            if ("4".equals(sortId)) {
                mLayout.findViewById(R.id.tv_hide_title).setVisibility(View.GONE);
                cbx_hide.setVisibility(View.GONE);
            }
        }
        keyBoardView = (XsKeyBoardView) mLayout.findViewById(R.id.key_board_view);
        keyBoardView.setEditTextView(mEditText);
        keyBoardView.setPhotoIconVisible(View.GONE);
        keyBoardView.setAtIconVisible(View.GONE);
        // The nick set here is read back by send, both for the exposure check and for
        // RequestReply.
        keyBoardView.setNick(NickInfo.getCurNick());
        keyBoardView.setPaper(sortId, infoId);
    }

    public void notifyDayNight(boolean isDay) {
        mEditText.setTextColor(getResources().getColor(R.color.comment_dialog_txt_color));
    }

    /**
     * Skinned dialogs get a root background from notifySkin. All others go through notifyDayNight.
     */
    protected void initDayOrNight() {
        if (isSkinConstrol){
            notifySkin(mSkinType);
        }else {
            notifyDayNight(isDay);
        }
    }

    /**
     * Receives a finished comment. isHide and isHideUser arrive as 0 or 1, and device is 1.
     */
    public interface ICommentDialogListener {
        void RequestReply(String sortId, int infoId, String content, int commentid, Nick nick, int isHide, int isHideUser, int device);
    }

    private void notifySkin(int backgroundType) {
        // The base color is kept for any code other than save-ear or clear. initDayOrNight calls
        // this only for those two codes.
        int skinBgResId = R.color.comment_border_scrollview;
        switch (backgroundType) {
            case PAPER_SKIN_SAVE_EAR:
                skinBgResId = R.color.comment_border_scrollview_yell;
                break;

            case PAPER_SKIN_CLEAR:
                skinBgResId = R.color.comment_border_scrollview_fen;
                break;
        }
        root.setBackgroundResource(skinBgResId);
    }


    /**
     * Returns the argument under key, or the given default when there are no arguments or the
     * stored value is null. For example, a missing DRAFTFROM leaves draftFrom at 0.
     */
    public <T> T getArgumentValues(String key, T tl) {
        try {
            Bundle bundle = getArguments();
            if (null != bundle) {
                Object value = bundle.get(key);
                if (null != value) {
                    tl = (T) value;
                }
            }
        } catch (ClassCastException e) {
            LogUtil.$_sys("---Exception---" + e.getMessage());
        }
        return tl;
    }

    /**
     * Must be set before the user sends; otherwise startCommentRequest silently skips the reply.
     */
    public void setiCommentDialogListener(ICommentDialogListener iCommentDialogListener) {
        this.iCommentDialogListener = iCommentDialogListener;
    }
}
