package app.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import api.UpdateRequest;

import com.brivivia.android.common.entity.UpdateInfo;
import com.brivivia.sdk.common.utils.ActivityUtils;

import core.AppContext;
import toast.ToastUtils;

/**
 * 更新检测类，使用单例模式，通过 getInstance 获取其实例。
 * 该类负责检查应用是否有新版本可用，并根据是否为手动检查显示相应提示或更新界面。
 */
public class UpdateChecker {
    // 单例模式的实例
    public static UpdateChecker instance;

    // 标志应用是否有可用更新
    public boolean updateAvailable;

    /**
     * Read when the task finishes, so a newer checkUpdate call changes the value seen by a check
     * still running.
     */
    public boolean isAutoCheck;

    /**
     * 使用同步关键字确保线程安全的单例模式实现
     *
     * @return UpdateChecker 的单例实例
     */
    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    /**
     * 启动后台线程检查新版本的存在。
     * 如果是手动检查，并且没有可用的应用信息，则显示提示信息。
     * 如果是自动检查，任何情况下都不应显示 Toast 提示信息。
     *
     * @param isAutoCheck 一个布尔值，表示是自动检查还是手动检查。
     */
    public void checkUpdate(boolean isAutoCheck) {
        this.isAutoCheck = isAutoCheck; // 设置是否为自动检查
        // 创建一个 AsyncTask 来在后台线程运行更新检查
        new AsyncTask<Void, Void, UpdateInfo>() {
            @Override
            public UpdateInfo doInBackground(Void... voids) {
                try {
                    // 执行实际的更新请求
                    UpdateRequest request = new UpdateRequest().request();
                    if (request.isSuccess() && !TextUtils.isEmpty(request.getData())) {
                        return UpdateInfo.parse(request.getData());
                    } else {
                        if (!UpdateChecker.this.isAutoCheck) {
                            // 显示错误消息
                            ToastUtils.showToast(request.getMessage());
                        }
                        // A cancelled AsyncTask skips onPostExecute, so a failed request never
                        // shows the "latest version" toast.
                        cancel(true); // 取消 AsyncTask
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!UpdateChecker.this.isAutoCheck) {
                        ToastUtils.showToast(e.toString());
                    }
                    cancel(true);
                }
                return null; // 检查失败时返回 null
            }

            @Override
            public void onPostExecute(UpdateInfo updateInfo) {
                if (updateInfo != null) {
                    updateAvailable = true; // 标记有可用的更新
                    showUpdateIfNeeded(updateInfo); // 显示更新对话框
                } else {
                    // A null result is reported as already up to date, but only when isAutoCheck
                    // is false.
                    if (!UpdateChecker.this.isAutoCheck) {
                        ToastUtils.showToast("当前已是最新版本");
                    }
                }
            }
        }.execute();
    }

    /**
     * 显示更新对话框（如果需要）。
     *
     * @param updateInfo 包含应用更新信息的 UpdateInfo 对象。
     */
    public final void showUpdateIfNeeded(final UpdateInfo updateInfo) {
        Activity activity = AppContext.getInstance().getTopActivity();
        if (updateInfo != null && ActivityUtils.isActivityValid(activity)) {
            int showedCount = UserConfigManager.getInstance().getShownCount(updateInfo.getUpdateKey());
            // The cap applies only when isAutoCheck is true and the max is positive. With a max
            // of 3 and 3 shows recorded, nothing happens. A max of 0 or less means no cap.
            if (isAutoCheck && updateInfo.getMaxShowCount() > 0 && showedCount >= updateInfo.getMaxShowCount()) {
                return;
            }
            // The count rises before startUpdate, even when startUpdate then returns without
            // showing anything.
            UserConfigManager.getInstance().setShownCount(updateInfo.getUpdateKey(), showedCount + 1);
            UpdateAppManager.getInstance().startUpdate(activity, isAutoCheck, updateInfo);
        }
    }
}
