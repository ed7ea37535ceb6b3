/*
 * Wraps an AlertDialog whose whole window is replaced by a custom layout holding a title, a
 * scrollable message, an optional content area and a row of buttons. The constructor inflates that
 * layout and hides each part; setters only record title, message or content, and show() copies
 * them into the views through initContent before opening the dialog at nine tenths of the screen
 * width. Buttons are tagged with their id and share one click listener that dismisses first, then
 * looks the tag up in buttonMapListener to call the caller's callback. Item lists go into the
 * content area, and cancelling the dialog shows a toast and calls back into MustUpdate.
 */
package com.melsara.car.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsara.car.R;
import com.melsara.car.iml.MustUpdate;

import java.util.HashMap;
import java.util.List;

public class AlertDialogEx {

    /**
     * These ids serve as button tags, as keys in buttonMapListener and as the which value passed
     * back to callbacks; they equal DialogInterface's positive, negative and neutral button
     * constants.
     */
    public static final int BUTTON_CONFIRM = -1;
    public static final int BUTTON_CANCEL = -2;
    public static final int BUTTON_OTHER = -3;


    private Context mContext = null;
    private LayoutInflater inflater = null;

    private AlertDialog.Builder builder;
    private Dialog dialog = null;
    private View dialogView = null;
    private TextView dialog_title = null;
    private TextView dialog_message = null;
    private LinearLayout dialog_content = null;

    private View dialog_buttons_view = null;
    private LinearLayout dialog_buttons = null;

    private String mTitle = null;
    private String mMessage = null;
    private View customContentView = null;
    private LayoutParams customContentLayout = null;
    private LayoutParams buttonParams = null;
    /**
     * Window width in pixels, fixed once in create() as 90% of the display width, e.g. 1080 px
     * gives 972.
     */
    private int screenWidth = 0;

    private ListView listView = null;
    private OnItemClickListener listViewListener = null;


    private int mMessageGravity = Gravity.LEFT;
    /**
     * Keys are the boxed which ints; the button tag is boxed from the same int, so Integer
     * equality in containsKey finds the entry. One listener per id, and the last one registered
     * wins.
     */
    HashMap<Object, OnClickListener> buttonMapListener = null;

    /**
     * Only the adapter form of setItems and its click handler change it; the string-list forms
     * leave it as it was.
     */
    private int selectItem = -1;//默认不选择
    private MustUpdate muptup;

    /**
     * All views exist once the constructor returns, so any setter may be called before show();
     * mupt may be null, in which case cancelling only shows the toast.
     */
    public AlertDialogEx(Context context, MustUpdate mupt) {
        mContext = context;
        this.muptup = mupt;
        inflater = LayoutInflater.from(mContext);
        create();
    }

    private void create() {
        buttonMapListener = new HashMap<Object, OnClickListener>();
        // The default title is the app name, so the title row appears unless setTitle(null) clears
        // it before the first show().
        mTitle = mContext.getResources().getString(R.string.app_name);
        DisplayMetrics display = mContext.getResources().getDisplayMetrics();
        screenWidth = (int) (display.widthPixels * 0.9);
        builder = new AlertDialog.Builder(mContext);

        // The cancel listener has to be set on the builder before create(), which hands it to the
        // dialog it builds; it fires on back press or outside touch while cancelable, not on
        // dismiss().
        builder.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Toast.makeText(mContext, R.string.must_update, Toast.LENGTH_SHORT).show();
                if (muptup != null) {
                    muptup.show_dialog();
                }
            }
        });


        // Inflated without a parent; show() later installs it as the whole dialog content in place
        // of the builder's standard layout.
        dialogView = inflater.inflate(R.layout.my_dialog_view, null);


        dialog_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        // Title, message and button row start hidden, so a part never set stays out of the layout;
        // initContent and addButton make them visible.
        dialog_title.setVisibility(View.GONE);

        dialog_message = (TextView) dialogView.findViewById(R.id.tv_dialog_message);
        dialog_message.setVisibility(View.GONE);
        // Lets the message text scroll when it is taller than its TextView.
        dialog_message.setMovementMethod(ScrollingMovementMethod.getInstance());

        dialog_content = (LinearLayout) dialogView.findViewById(R.id.li_dialog_content);

        dialog_buttons_view = dialogView.findViewById(R.id.li_dialog_buttons_view);
        dialog_buttons_view.setVisibility(View.GONE);

        dialog_buttons = (LinearLayout) dialogView.findViewById(R.id.li_dialog_buttons);

        dialog = builder.create();

        // Every button gets weight 1, so the row's spare space is split evenly among them.
        buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1.0f;
    }

    /**
     * 得到选择的选项
     *
     * @return
     */
    public int getSelectItem() {
        // Returns -1 until a row is picked or preselected through the adapter form of setItems; a
        // button callback can read it to learn the chosen row.
        return selectItem;
    }

    /**
     * 设置点击外围是否关闭对话框
     *
     * @param isCancel
     */
    public void setCanceledOnTouchOutside(boolean isCancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(isCancel);
        }
    }

    /**
     * 设置是否可取消
     *
     * @param isCancel
     */
    public void setCancelable(boolean isCancel) {
        if (dialog != null) {
            dialog.setCancelable(isCancel);
        }
    }

    /**
     * 设置消息文本对其方式
     *
     * @param gravity
     */
    public void setMessageGravity(int gravity) {
        // Only stored; it takes effect at the next show(), where initContent applies it.
        mMessageGravity = gravity;
    }

    public void setIcon(Drawable drawable) {
    }

    /***
     * 设置标题图标
     *
     * @param rid
     */
    public void setTitleIco(int rid) {
        // Resource ids are positive, so 0 or less leaves any current icon in place; the drawable
        // goes on the left of the title text.
        if (dialog_title != null && rid > 0) {
            dialog_title.setCompoundDrawablesWithIntrinsicBounds(rid, 0, 0, 0);
        }
    }

    /**
     * 初始化内容
     */
    private void initContent() {
        // Runs on each show() and on setContentView while showing; a null title or message leaves
        // that view as it was, so clearing a value after it was shown does not hide it again.
        if (dialog_title != null && mTitle != null) {
            dialog_title.setText(mTitle);
            dialog_title.setVisibility(View.VISIBLE);
        }
        if (dialog_message != null && mMessage != null) {
            dialog_message.setText(mMessage);
            dialog_message.setGravity(mMessageGravity);
            dialog_message.setVisibility(View.VISIBLE);
        }

        //设置自定义内容
        if (customContentView != null && dialog_content != null) {
            // A second show() or setContentView while showing adds the view again, so it leaves
            // its place first.
            dialog_content.removeView(customContentView);
            if (customContentLayout != null) {
                dialog_content.addView(customContentView, customContentLayout);
            } else {
                // Without explicit params the custom view fills the content area with weight 1,
                // like the item lists.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                dialog_content.addView(customContentView, params);
            }
        }
    }

    /**
     * 设置取消按钮
     *
     * @param butStr
     * @param clickListener
     * @return
     */
    public AlertDialogEx setCancelButton(String butStr, OnClickListener clickListener) {
        // Calling it twice adds a second button with the same tag; the map keeps only the later
        // listener, so both buttons then run it.
        addButton(BUTTON_CANCEL, butStr, clickListener);
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param rid
     * @param clickListener
     * @return
     */
    public AlertDialogEx setCancelButton(int rid, OnClickListener clickListener) {
        // Resolves the string resource, then takes the same path as the String overload; an
        // unknown id makes getString throw.
        String butStr = mContext.getResources().getString(rid);
        addButton(BUTTON_CANCEL, butStr, clickListener);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param butStr
     * @param clickListener
     * @return
     */
    public AlertDialogEx setConfirmButton(String butStr, OnClickListener clickListener) {
        // Like the cancel form, a repeated call adds another button sharing this tag and listener
        // slot.
        addButton(BUTTON_CONFIRM, butStr, clickListener);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param rid
     * @param clickListener
     * @return
     */
    public AlertDialogEx setConfirmButton(int rid, OnClickListener clickListener) {
        String butStr = mContext.getResources().getString(rid);
        addButton(BUTTON_CONFIRM, butStr, clickListener);
        return this;
    }

    public void addButton(int which, String butStr, OnClickListener clickListener) {
        // Buttons appear in call order; with a null listener the button still closes the dialog
        // but calls nothing, and an earlier listener for the same which stays in the map.
        if (dialog_buttons != null) {
            dialog_buttons_view.setVisibility(View.VISIBLE);

            //设置分隔线
            if (dialog_buttons.getChildCount() > 0) {
                ImageView view = new ImageView(mContext);
                view.setBackgroundColor(Color.rgb(242, 242, 242));

                float w = mContext.getResources().getDimension(R.dimen.WH1dp);
                LayoutParams params = new LayoutParams((int) w, LayoutParams.MATCH_PARENT);
                dialog_buttons.addView(view, params);
            }
            Button button = (Button) inflater.inflate(R.layout.my_dialog_button, null);
            button.setText(butStr);
            // The tag carries which, so the shared onClickListener can find the callback and pass
            // the id back.
            button.setTag(which);
            if (clickListener != null) {
                buttonMapListener.put(which, clickListener);
            }
            // Every button shares this one listener; per-button behavior lives only in
            // buttonMapListener.
            button.setOnClickListener(onClickListener);

            dialog_buttons.addView(button, buttonParams);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissing before the callback lets the callback call show() again without this
            // dismiss closing it afterwards.
            dismiss();
            Object key = v.getTag();
            if (key != null && buttonMapListener.containsKey(key)) {
                OnClickListener onClick = buttonMapListener.get(key);
                if (onClick != null) {
                    // The tag's text is parsed back to an int, e.g. tag -2 becomes "-2" and then
                    // -2, so one callback can tell buttons apart by which.
                    onClick.onClick(AlertDialogEx.this, Integer.parseInt(key.toString()));
                }
            }
        }
    };

    /**
     * The callback gets the wrapper itself, so it can read getSelectItem() or reopen the dialog;
     * which is the id given to addButton.
     */
    public interface OnClickListener {
        void onClick(AlertDialogEx dialog, int which);
    }

    /**
     * Takes effect at once only while showing; otherwise the view waits for the next show().
     */
    public void setContentView(View view, LayoutParams layoutParams) {
        customContentView = view;
        customContentLayout = layoutParams;
        if (dialog != null && dialog.isShowing()) {
            initContent();
        }
    }

    /**
     * Keeps any LayoutParams from an earlier two-argument call, since customContentLayout is not
     * reset here.
     */
    public void setContentView(View view) {
        customContentView = view;
        if (dialog != null && dialog.isShowing()) {
            initContent();
        }
    }

    public AlertDialogEx setTitle(String title) {
        // Chainable like setMessage; the text reaches the view at the next show(), and show()
        // while already open refreshes it.
        mTitle = title;
        return this;
    }

    public AlertDialogEx setMessage(String message) {
        mMessage = message;
        return this;
    }

    public void show(String message) {
        // Replaces the stored message and keeps the current title.
        mMessage = message;
        show();
    }

    public void show(String title, String message) {
        mTitle = title;
        mMessage = message;
        show();
    }

    public void show() {
        // initContent runs before the isShowing check, so show() on an open dialog refreshes
        // title, message and content without reopening.
        initContent();
        if (dialog != null) {
            if (!dialog.isShowing()) {
                // show() must come first: the dialog builds its standard layout when first shown,
                // and the setContentView below replaces it; done earlier, that build would
                // overwrite dialogView.
                dialog.show();
                // AlertDialog may set this flag when its own content has no text input, which
                // keeps the soft keyboard away from input fields in custom content; clearing it
                // and asking for a visible state lets the keyboard show.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // Width is the screenWidth worked out in create(); height wraps the content.
                dialog.setContentView(dialogView, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }


    public void dismiss() {
        // Does nothing when not showing, so a second call or a call before show() has no effect.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Each call builds a new ListView and adds it without removing an earlier one, so two calls
     * stack two lists; listViewListener is shared, so the last call's listener handles taps on
     * both.
     */
    public void setItems(List<String> list, OnItemClickListener listener) {
        listViewListener = listener;
        listView = new ListView(mContext);
        listView.setDivider(mContext.getResources().getDrawable(R.color.list_line_bg1));
        float h = mContext.getResources().getDimension(R.dimen.WH1dp);
        listView.setDividerHeight((int) h);
        if (dialog_content != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            dialog_content.addView(listView, params);
            // Tapping a row closes the dialog before the caller's listener runs.
            listView.setOnItemClickListener(itemClickListener);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.my_dialog_item, R.id.tv_dialog_item, list);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Same as the List form, backed by an array instead.
     */
    public void setItems(String[] array, OnItemClickListener listener) {
        listViewListener = listener;
        listView = new ListView(mContext);
        listView.setDivider(mContext.getResources().getDrawable(R.color.list_line_bg1));
        float h = mContext.getResources().getDimension(R.dimen.WH1dp);
        listView.setDividerHeight((int) h);
        if (dialog_content != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            dialog_content.addView(listView, params);
            listView.setOnItemClickListener(itemClickListener);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.my_dialog_item, R.id.tv_dialog_item, array);
            listView.setAdapter(adapter);
        }
    }

    public void setItems(BaseAdapter adapter, OnItemClickListener listener, int selectIndex) {
        listViewListener = listener;
        listView = new ListView(mContext);
        listView.setDivider(mContext.getResources().getDrawable(R.color.list_line_bg1));
        float h = mContext.getResources().getDimension(R.dimen.WH1dp);
        listView.setDividerHeight((int) h);
        // Single choice keeps one row checked, so the current pick stays visible while the dialog
        // is open.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//选择一项
        if (dialog_content != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            dialog_content.addView(listView, params);
            //返回后设置选上
            listView.setOnItemClickListener(itemClickListener1);
            listView.setAdapter(adapter);
            // setItemChecked follows setAdapter because setting an adapter clears check states. A
            // negative index skips preselection and leaves selectItem as it was; 2 checks the
            // third row and makes getSelectItem() return 2.
            if (selectIndex > -1) {
                //设置为某一项状态被选中
                this.selectItem = selectIndex;
                listView.setItemChecked(selectItem, true);
            }

        }
    }

    /**
     * Used only by the adapter form: records the tapped row and forwards the tap but leaves the
     * dialog open, so closing is left to a button or cancel.
     */
    OnItemClickListener itemClickListener1 = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            //记录当前项被选中
            selectItem = position;
            if (listViewListener != null) {
                listViewListener.onItemClick(parent, view, position, id);
            }
        }
    };

    /**
     * Used by the two string-list forms: closes the dialog first, then forwards the tap;
     * selectItem is not updated here.
     */
    OnItemClickListener itemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            dismiss();
            if (listViewListener != null) {
                listViewListener.onItemClick(parent, view, position, id);
            }
        }
    };
}
