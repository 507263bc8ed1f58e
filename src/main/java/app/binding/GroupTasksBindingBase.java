/*
 * Declares an abstract ViewDataBinding that holds forty-seven non-null views of a group task
 * screen as public final fields, each assigned once in the constructor. GroupTasksBinding supplies
 * the views by casting slots of its mapBindings array, so this constructor's parameter list is the
 * contract between the two classes. No observable fields are registered, which leaves the concrete
 * subclass to track rebind state on its own.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.stfalcon.chatkit.utils.RoundedImageView;

public abstract class GroupTasksBindingBase extends ViewDataBinding {

    /**
     * Filled by GroupTasksBinding from slot 2, R.id.btn_home.
     */
    @NonNull
    public final ImageView btnHome;

    /**
     * From slot 20, R.id.btn_task_options.
     */
    @NonNull
    public final ImageView btnTaskOptions;

    /**
     * From slot 31, R.id.calendar_switch; the layout view must be a SwitchMaterial, or the cast in
     * GroupTasksBinding throws ClassCastException.
     */
    @NonNull
    public final SwitchMaterial calendarSwitch;

    /**
     * From slot 30, R.id.colors_rv.
     */
    @NonNull
    public final RecyclerView colorsRv;

    /**
     * From slot 14, R.id.container_status_tasks.
     */
    @NonNull
    public final LinearLayout containerStatusTasks;

    /**
     * From slot 17, R.id.emptyMessageText.
     */
    @NonNull
    public final TextView emptyMessageText;

    /**
     * From slot 4, R.id.group_icon, which sits in slot 3's RelativeLayout entry in VIEW_IDS order.
     */
    @NonNull
    public final ImageView groupIcon;

    /**
     * From slot 8, R.id.group_members.
     */
    @NonNull
    public final TextView groupMembers;

    /**
     * From slot 7, R.id.group_name.
     */
    @NonNull
    public final TextView groupName;

    /**
     * From slot 10, R.id.ic_group_refresh.
     */
    @NonNull
    public final ImageView icGroupRefresh;

    /**
     * From slot 41, R.id.img_date; the date, executor, file and notification groups each map a
     * layout, an icon, a text and a close image.
     */
    @NonNull
    public final ImageView imgDate;

    /**
     * From slot 43, R.id.img_date_close.
     */
    @NonNull
    public final ImageView imgDateClose;

    /**
     * From slot 33, R.id.img_executor.
     */
    @NonNull
    public final ImageView imgExecutor;

    /**
     * From slot 35, R.id.img_executor_close.
     */
    @NonNull
    public final ImageView imgExecutorClose;

    /**
     * From slot 37, R.id.img_file.
     */
    @NonNull
    public final ImageView imgFile;

    /**
     * From slot 39, R.id.img_file_close.
     */
    @NonNull
    public final ImageView imgFileClose;

    /**
     * From slot 45, R.id.img_notification.
     */
    @NonNull
    public final ImageView imgNotification;

    /**
     * From slot 47, R.id.img_notification_close.
     */
    @NonNull
    public final ImageView imgNotificationClose;

    /**
     * From slot 40, R.id.l_date.
     */
    @NonNull
    public final LinearLayout lDate;

    /**
     * From slot 32, R.id.l_executor.
     */
    @NonNull
    public final LinearLayout lExecutor;

    /**
     * From slot 36, R.id.l_file.
     */
    @NonNull
    public final LinearLayout lFile;

    /**
     * From slot 3, R.id.l_group_icon; this one is a RelativeLayout, unlike the LinearLayout
     * containers around it.
     */
    @NonNull
    public final RelativeLayout lGroupIcon;

    /**
     * From slot 44, R.id.l_notification.
     */
    @NonNull
    public final LinearLayout lNotification;

    /**
     * From slot 23, R.id.l_task_options.
     */
    @NonNull
    public final LinearLayout lTaskOptions;

    /**
     * From slot 24, R.id.l_task_options_bg.
     */
    @NonNull
    public final LinearLayout lTaskOptionsBg;

    /**
     * From slot 6, R.id.lock_icon.
     */
    @NonNull
    public final ImageView lockIcon;

    /**
     * From slot 5, R.id.lock_layout.
     */
    @NonNull
    public final LinearLayout lockLayout;

    /**
     * From slot 51, R.id.previewClose, the last id slot.
     */
    @NonNull
    public final ImageView previewClose;

    /**
     * From slot 49, R.id.previewImage, typed as the chatkit RoundedImageView, so a plain ImageView
     * in the layout would fail the cast.
     */
    @NonNull
    public final RoundedImageView previewImage;

    /**
     * From slot 48, R.id.previewLayout.
     */
    @NonNull
    public final RelativeLayout previewLayout;

    /**
     * From slot 50, R.id.previewLoading.
     */
    @NonNull
    public final ProgressBar previewLoading;

    /**
     * From slot 11, R.id.progress_group_refresh.
     */
    @NonNull
    public final ProgressBar progressGroupRefresh;

    /**
     * From slot 25, R.id.taskAddAttachment.
     */
    @NonNull
    public final ImageView taskAddAttachment;

    /**
     * From slot 22, R.id.taskAddButton.
     */
    @NonNull
    public final ImageView taskAddButton;

    /**
     * From slot 26, R.id.taskAddColor.
     */
    @NonNull
    public final ImageView taskAddColor;

    /**
     * From slot 27, R.id.taskAddDate.
     */
    @NonNull
    public final ImageView taskAddDate;

    /**
     * From slot 29, R.id.taskAddExecutor, which comes after taskAddNotification in slot order.
     */
    @NonNull
    public final ImageView taskAddExecutor;

    /**
     * From slot 28, R.id.taskAddNotification.
     */
    @NonNull
    public final ImageView taskAddNotification;

    /**
     * From slot 21, R.id.taskAddText.
     */
    @NonNull
    public final EditText taskAddText;

    /**
     * From slot 15, R.id.taskBtnActive.
     */
    @NonNull
    public final TextView taskBtnActive;

    /**
     * From slot 16, R.id.taskBtnInActive.
     */
    @NonNull
    public final TextView taskBtnInActive;

    /**
     * From slot 12, R.id.task_rv.
     */
    @NonNull
    public final RecyclerView taskRv;

    /**
     * From slot 18, R.id.tasks_loading.
     */
    @NonNull
    public final ProgressBar tasksLoading;

    /**
     * From slot 42, R.id.txt_date.
     */
    @NonNull
    public final TextView txtDate;

    /**
     * From slot 34, R.id.txt_executor.
     */
    @NonNull
    public final TextView txtExecutor;

    /**
     * From slot 38, R.id.txt_file.
     */
    @NonNull
    public final TextView txtFile;

    /**
     * From slot 46, R.id.txt_notification.
     */
    @NonNull
    public final TextView txtNotification;

    /**
     * Parameters are positional and many share a type, so their order must match the argument list
     * in GroupTasksBinding exactly; swapping two ImageView parameters compiles but assigns the
     * wrong view.
     */
    public GroupTasksBindingBase(@Nullable Object component,
                                   @NonNull View view,
                                   @NonNull ImageView btnHome,
                                   @NonNull ImageView btnTaskOptions,
                                   @NonNull SwitchMaterial calendarSwitch,
                                   @NonNull RecyclerView colorsRv,
                                   @NonNull LinearLayout containerStatusTasks,
                                   @NonNull TextView emptyMessageText,
                                   @NonNull ImageView groupIcon,
                                   @NonNull TextView groupMembers,
                                   @NonNull TextView groupName,
                                   @NonNull ImageView icGroupRefresh,
                                   @NonNull ImageView imgDate,
                                   @NonNull ImageView imgDateClose,
                                   @NonNull ImageView imgExecutor,
                                   @NonNull ImageView imgExecutorClose,
                                   @NonNull ImageView imgFile,
                                   @NonNull ImageView imgFileClose,
                                   @NonNull ImageView imgNotification,
                                   @NonNull ImageView imgNotificationClose,
                                   @NonNull LinearLayout lDate,
                                   @NonNull LinearLayout lExecutor,
                                   @NonNull LinearLayout lFile,
                                   @NonNull RelativeLayout lGroupIcon,
                                   @NonNull LinearLayout lNotification,
                                   @NonNull LinearLayout lTaskOptions,
                                   @NonNull LinearLayout lTaskOptionsBg,
                                   @NonNull ImageView lockIcon,
                                   @NonNull LinearLayout lockLayout,
                                   @NonNull ImageView previewClose,
                                   @NonNull RoundedImageView previewImage,
                                   @NonNull RelativeLayout previewLayout,
                                   @NonNull ProgressBar previewLoading,
                                   @NonNull ProgressBar progressGroupRefresh,
                                   @NonNull ImageView taskAddAttachment,
                                   @NonNull ImageView taskAddButton,
                                   @NonNull ImageView taskAddColor,
                                   @NonNull ImageView taskAddDate,
                                   @NonNull ImageView taskAddExecutor,
                                   @NonNull ImageView taskAddNotification,
                                   @NonNull EditText taskAddText,
                                   @NonNull TextView taskBtnActive,
                                   @NonNull TextView taskBtnInActive,
                                   @NonNull RecyclerView taskRv,
                                   @NonNull ProgressBar tasksLoading,
                                   @NonNull TextView txtDate,
                                   @NonNull TextView txtExecutor,
                                   @NonNull TextView txtFile,
                                   @NonNull TextView txtNotification) {
        // A local field count of zero means no observable fields are tracked; GroupTasksBinding
        // passes null for component.
        super(component, view, 0);
        this.btnHome = btnHome;
        this.btnTaskOptions = btnTaskOptions;
        this.calendarSwitch = calendarSwitch;
        this.colorsRv = colorsRv;
        this.containerStatusTasks = containerStatusTasks;
        this.emptyMessageText = emptyMessageText;
        this.groupIcon = groupIcon;
        this.groupMembers = groupMembers;
        this.groupName = groupName;
        this.icGroupRefresh = icGroupRefresh;
        this.imgDate = imgDate;
        this.imgDateClose = imgDateClose;
        this.imgExecutor = imgExecutor;
        this.imgExecutorClose = imgExecutorClose;
        this.imgFile = imgFile;
        this.imgFileClose = imgFileClose;
        this.imgNotification = imgNotification;
        this.imgNotificationClose = imgNotificationClose;
        this.lDate = lDate;
        this.lExecutor = lExecutor;
        this.lFile = lFile;
        this.lGroupIcon = lGroupIcon;
        this.lNotification = lNotification;
        this.lTaskOptions = lTaskOptions;
        this.lTaskOptionsBg = lTaskOptionsBg;
        this.lockIcon = lockIcon;
        this.lockLayout = lockLayout;
        this.previewClose = previewClose;
        this.previewImage = previewImage;
        this.previewLayout = previewLayout;
        this.previewLoading = previewLoading;
        this.progressGroupRefresh = progressGroupRefresh;
        this.taskAddAttachment = taskAddAttachment;
        this.taskAddButton = taskAddButton;
        this.taskAddColor = taskAddColor;
        this.taskAddDate = taskAddDate;
        this.taskAddExecutor = taskAddExecutor;
        this.taskAddNotification = taskAddNotification;
        this.taskAddText = taskAddText;
        this.taskBtnActive = taskBtnActive;
        this.taskBtnInActive = taskBtnInActive;
        this.taskRv = taskRv;
        this.tasksLoading = tasksLoading;
        this.txtDate = txtDate;
        this.txtExecutor = txtExecutor;
        this.txtFile = txtFile;
        this.txtNotification = txtNotification;
    }
}
