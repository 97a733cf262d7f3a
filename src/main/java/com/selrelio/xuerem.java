/*
 * Hosts a libGDX game inside an Android activity and connects it to platform dialogs and a payment
 * layer. onCreate builds a PayManage backed by FeePay, installs an AndroidMessage into GMessage,
 * and places the GMain view and an empty overlay frame in a FrameLayout. Requests arrive as
 * Message objects through putMessage. The static gameNotice handler dispatches them on msg.what to
 * dialogs, toasts, dialing, exit or PayManage calls. The static helpers all use the static me
 * instance as their Context, so they depend on onCreate having taken its normal branch first.
 * Every lifecycle callback is forwarded to payManage, and two static flags decide what a later
 * onCreate does.
 */
package com.selrelio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.core.message.BuyPayEnum;
import com.selrelio.core.message.GDialog;
import com.selrelio.core.message.GMessage;
import com.selrelio.tools.Util;

public class xuerem extends AndroidApplication {
    /**
     * Assigned only in onCreate's normal branch and never cleared, so it outlives the activity
     * that set it.
     */
    static xuerem me;
    protected static final String TAG = xuerem.class.getSimpleName();
    /**
     * Created in onCreate. getConfig, the handler and the lifecycle callbacks dereference it
     * without a null check.
     */
    private static PayManage payManage;
    public String appName;
    public int h;
    public FrameLayout.LayoutParams params;
    public int simId;
    public String versionName;
    public int w;
    /**
     * Set by onDestroy. A later onCreate in the same process that finds it true clears it and ends
     * the process instead of rebuilding the game.
     */
    public static boolean finished = false;
    /**
     * Empty overlay frame stacked above the game view; its margins are computed from the display
     * size in onCreate.
     */
    public static FrameLayout blank;

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    protected static void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        me.startActivity(intent);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest, e.g. 54dp at density 2.0 gives
     * 108.5, which becomes 108.
     */
    private int dp2px(Context context, float dp) {
        return (int) (0.5F + dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Confirming ends the whole process with status 1 rather than finishing just this activity.
     */
    protected static void error() {
        ErrorDialog errorDialog = new ErrorDialog(me);
        errorDialog.setPositiveButtonClickListener(new ErrorDialog.PositiveListener() {
            public void positive() {
                System.exit(1);
            }
        });
        errorDialog.create().show();
    }

    /**
     * Not cancelable, so the back key cannot close it; confirm ends the process with status 0 and
     * cancel only dismisses.
     */
    protected static void exitGame() {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setCancelable(false);
        builder.setTitle("退出");
        builder.setMessage("确认退出游戏");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        System.exit(0);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Delegates to payManage, which is null until onCreate's normal branch has run.
     */
    public static String getConfig(String key) {
        return payManage.getConfig(key);
    }

    public static xuerem getMe() {
        return me;
    }

    public static PayManage getPayManage() {
        return payManage;
    }

    /**
     * Opens a fixed web address in whatever app handles ACTION_VIEW.
     */
    protected static void moreGame() {

        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.baidu.com"));
        me.startActivity(intent);
    }

    /**
     * No payment happens here: confirm reports success through GMessage.sendSuccess, while the
     * cancel button and a back-key cancel both report GMessage.sendCancel. Each path shows a toast
     * and dismisses.
     */
    protected static void payDialog(int payIndex) {
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(me);
        builder.setTitle("模拟付费");
        final BuyPayEnum payEnum = BuyPayEnum.get(payIndex);
        // getRmb is divided by 100f for display, so a value of 600 shows as 6.0.
        String msg = "<html>尊敬的用户，你即将购买："
                + "<br>"
                + "\t\t游戏名称：奥特曼之热血格斗"
                + "<br>"
                + "\t\t道具名称："
                + payEnum.getPayName()
                + "<br>"
                + "\t\t本次购买将花费"
                + payEnum.getRmb() / 100f
                + "元（不含通信费），通"
                + "<br>过本月话费支付。点击【确认】发送短信息确"
                + "<br>认购买。</html>";
        builder.setMessage(msg);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                GMessage.sendSuccess();
                toast("购买" + payEnum.getPayName() + "成功", Toast.LENGTH_LONG);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                GMessage.sendCancel();
                toast("购买" + payEnum.getPayName() + "失败", Toast.LENGTH_LONG);
                dialog.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                GMessage.sendCancel();
                toast("购买" + payEnum.getPayName() + "失败", Toast.LENGTH_LONG);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Calls made before me is set, or with a null message, are dropped silently. Other messages
     * are queued to gameNotice and handled later on its looper thread.
     */
    public static void putMessage(Message to) {
        if (me == null)
            return;
        if (to == null)
            return;
        gameNotice.sendMessage(to);
    }

    /**
     * Buttons are added only for non-null labels. Each callback is posted through
     * Gdx.app.postRunnable, so the GDialog code runs on the libGDX thread and not the UI thread.
     * The Android dialog is dismissed right after posting.
     */
    protected static void showDialog(final GDialog dialog) {
        dialog.info();
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        if (dialog.getTitle() != null) {
            builder.setTitle(dialog.getTitle());
        }
        builder.setMessage(dialog.getMessage());
        if (dialog.getNegative() != null) {
            builder.setNegativeButton(dialog.getNegative(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogI, int which) {
                            Gdx.app.postRunnable(new Runnable() {

                                public void run() {
                                    dialog.negative();
                                }
                            });
                            dialogI.dismiss();
                        }
                    });
        }
        if (dialog.getPositive() != null) {
            builder.setPositiveButton(dialog.getPositive(),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogI, int which) {
                            Gdx.app.postRunnable(new Runnable() {

                                public void run() {
                                    dialog.positive();
                                }
                            });
                            dialogI.dismiss();
                        }
                    });
        }

        // The cancel callback is wired only when isCancel is true.
        if (dialog.isCancel()) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                public void onCancel(DialogInterface dialogI) {
                    Gdx.app.postRunnable(new Runnable() {

                        public void run() {
                            dialog.cancel();
                        }
                    });
                    dialogI.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Both buttons only dismiss, so the message is informational and nothing is reported back to
     * the game.
     */
    protected static void showString(final String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setMessage(string);

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * period is passed to Toast as its duration flag, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    protected static void toast(String string, int period) {
        Toast.makeText(me, string, period).show();
    }

    /**
     * Set by onStop and cleared by onRestart and by onCreate's restart branch.
     */
    static boolean isOnRestart = false;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initializes this
     * class, so every message is handled on that thread.
     */
    private static Handler gameNotice = new Handler() {

        public void handleMessage(Message msg) {
            Log.d("GDX", msg.toString());
            String info;
            // Codes: 1 pays the index in arg1, 2 shows the GDialog in obj, 3 shows the String in
            // obj, 4 asks to exit, 5 asks for more games, 6 toasts obj for arg1 duration, 7
            // pauses, 8 shows the error dialog, 9 dials the number in obj. Other codes are
            // ignored. An obj of the wrong type throws ClassCastException.
            switch (msg.what) {
                case 1:
                    int payIndex = msg.arg1;
                    payManage.pay(payIndex);
                    break;
                case 2:
                    GDialog dialog = (GDialog) msg.obj;
                    showDialog(dialog);
                    break;
                case 3:
                    String string = (String) msg.obj;
                    showString(string);
                    break;
                case 4:
                    payManage.exitGame();
                    break;
                case 5:
                    payManage.moreGame();
                    break;
                case 6:
                    int period = msg.arg1;
                    info = (String) msg.obj;
                    toast(info, period);
                    break;
                case 7:
                    payManage.pauseGame();
                    break;
                case 8:
                    error();
                    break;
                case 9:
                    String phoneNumber = (String) msg.obj;
                    call(phoneNumber);
                    break;
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate so that classes stored in them can be
        // loaded.
        MultiDex.install(this);
    }

    /**
     * Returns the index of the prefix group that the subscriber id starts with, or -1 when the SIM
     * is not ready, the id is null or nothing matches.
     */
    public int getOperatorId() {
        TelephonyManager telephonyManager = (TelephonyManager) me
                .getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY)
            return -1;
        String subscriberId = telephonyManager.getSubscriberId();
        if (subscriberId == null)
            return -1;
        // subscriber id prefixes, grouped by operator index
        String[][] opcode = {{"46000", "46002", "46007", "898600"},
                {"46003", "46005"}, {"46001", "46006"}};
        // Groups are scanned in order and the first match wins, e.g. an id starting "46003"
        // matches nothing in group 0 and returns 1.
        for (int i = 0; i < opcode.length; i++) {
            for (int j = 0; j < opcode[i].length; j++) {
                if (subscriberId.startsWith(opcode[i][j]))
                    return i;
            }
        }
        return -1;
    }

    public Vibrator getVibrator() {
        return (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so that PayManage sees every activity result.
        payManage.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is never called, so the back key does not finish the activity by default. It runs
     * checkInfo unless the FeePay unity name equals the one listed, then runs Util's exit runnable
     * if isExit is false and a runnable exists.
     */
    public void onBackPressed() {
        if (!FeePay.getUnity()
                .getName().equals("baidu")) {
            AppUtil.checkInfo(me);
        }
        if (Util.isExit())
            return;
        Runnable run = Util.getExit();
        if (run != null)
            run.run();
    }

    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A create while the game is stopped (onStop sets isOnRestart, onRestart clears it) does
        // not rebuild the game: the flag is cleared first so the next create runs normally, this
        // instance finishes, and onRestart forwards the restart to payManage.
        if (isOnRestart) {
            System.out.println("=======onCreate_onRestart======");
            isOnRestart = false;
            finish();
            onRestart();
        } else {
            // Reached when onDestroy ran earlier in this process: the flag is cleared and the
            // process ends with status 0.
            if (finished) {
                finished = false;
                System.exit(0);
                Intent i = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                startActivity(i);
            } else {
                // Normal start: everything the static helpers and the handler use is set up here,
                // starting with me.
                me = this;

                simId = -1;
                versionName = Utils.getAppVersionName(this);
                appName = Utils.getAppName(this);
                // The FeePay backend is attached before init, so init runs against it.
                payManage = new PayManage();
                payManage.setPay(new FeePay(this));
                payManage.init();

                AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
                cfg.useAccelerometer = false;
                cfg.useCompass = false;
                cfg.useWakelock = true;
                // The message sink is installed before the GMain view is created.
                GMessage.setMessage(new AndroidMessage());
                View gview = initializeForView(new GMain(), cfg);
                FrameLayout layout = new FrameLayout(this);
                layout.addView(gview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
                blank = new FrameLayout(this);
                // Zero height with MATCH_PARENT width, so the overlay is placed only by its
                // margins.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
                w = getWindowManager().getDefaultDisplay().getWidth();
                h = getWindowManager().getDefaultDisplay().getHeight();
                // Margins are quarter width left and right, h minus 54dp on top and 54dp on the
                // bottom. At 1080x1920 and density 3 they are 270, 1758, 270 and 162.
                params.setMargins(w / 4, h - dp2px(this, 54), w / 4, dp2px(this, 54));
                blank.setLayoutParams(params);
                layout.addView(blank);
                setContentView(layout);
                getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
                // Cutout mode only exists from API 28, so earlier versions skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    getWindow().setAttributes(lp);
                }
                // Only error-level libGDX logging is kept.
                setLogLevel(LOG_ERROR);

                if (FeePay.getUnity()
                        .getConfig("kbz1") != null) {
                    // Integer.valueOf throws NumberFormatException if the kbz1 config value is not
                    // numeric.
                    GMain.kbz1 = Integer.valueOf(FeePay.getUnity()
                            .getConfig("kbz1"));
                }
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Set before payManage.onDestroy so the next onCreate in this process takes the exit
        // branch.
        finished = true;
        payManage.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        payManage.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        payManage.onPause();
    }

    protected void onRestart() {
        super.onRestart();
        // Cleared here as well, because the normal lifecycle reaches onRestart after onStop
        // without going through onCreate.
        isOnRestart = false;
        payManage.onRestart();
    }

    protected void onResume() {
        super.onResume();
        payManage.onResume();
    }

    protected void onStart() {
        super.onStart();
        payManage.onStart();
    }

    protected void onStop() {
        super.onStop();
        payManage.onStop();
        // Set after payManage.onStop, so any onCreate that follows a stop takes the restart
        // branch.
        isOnRestart = true;
    }
}
