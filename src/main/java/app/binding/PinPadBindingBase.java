/*
 * Holds final references to the controls of a PIN entry screen: digit labels 0 to 9, back, restore
 * and forgot controls, a text input, a progress bar and a point image. All of them are set once in
 * the constructor. The zero passed to ViewDataBinding means no observed fields are tracked, and
 * the class adds no behaviour beyond storing the views.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class PinPadBindingBase extends ViewDataBinding {

    /**
     * Field order does not match the constructor's parameter order (for example, pinProgress sits
     * between pinTxt5 and pinTxt6 in both, but infoTxt comes first), so add new fields to both
     * lists with care.
     */
    public final TextView infoTxt;
    public final ImageView pinContainerImgPoints;
    public final AppCompatButton pinBtnBack;
    public final ImageView pinBtnBackDr;
    public final AppCompatButton pinBtnRestore;
    public final TextView pinLblSendEmail;
    public final EditText pinInput;
    public final TextView pinTxt1;
    public final TextView pinTxt2;
    public final TextView pinTxt3;
    public final TextView pinTxt4;
    public final TextView pinTxt5;
    public final ProgressBar pinProgress;
    public final TextView pinTxt6;
    public final TextView pinTxt7;
    public final TextView pinTxt8;
    public final TextView pinTxt9;
    public final TextView pinTxt0;
    public final TextView pinForgot;

    /**
     * A subclass must pass views in exactly this parameter order. Twelve parameters are TextView,
     * so a transposed pair compiles but binds a label to the wrong field.
     */
    public PinPadBindingBase(Object bindingComponent, View root,
                                TextView infoTxt,
                                ImageView pinContainerImgPoints,
                                AppCompatButton pinBtnBack,
                                ImageView pinBtnBackDr,

                                AppCompatButton pinBtnRestore,
                                TextView pinLblSendEmail,


                                EditText pinInput,
                                TextView pinTxt1,
                                TextView pinTxt2,
                                TextView pinTxt3,
                                TextView pinTxt4,
                                TextView pinTxt5,
                                ProgressBar pinProgress,
                                TextView pinTxt6,
                                TextView pinTxt7,
                                TextView pinTxt8,
                                TextView pinTxt9,

                                TextView pinTxt0,
                                TextView pinForgot) {
        // Zero local fields: no observables are registered, so subclasses need not handle field
        // changes.
        super(bindingComponent, root, 0);
        // Each assignment copies one parameter into its final field. Nothing is checked, so a null
        // argument is stored as null.
        this.infoTxt = infoTxt;
        this.pinContainerImgPoints = pinContainerImgPoints;
        this.pinBtnBack = pinBtnBack;
        this.pinBtnBackDr = pinBtnBackDr;
            this.pinBtnRestore = pinBtnRestore;
            this.pinLblSendEmail = pinLblSendEmail;
                this.pinInput = pinInput;
        this.pinTxt1 = pinTxt1;
        this.pinTxt2 = pinTxt2;
        this.pinTxt3 = pinTxt3;
        this.pinTxt4 = pinTxt4;
        this.pinTxt5 = pinTxt5;
        this.pinProgress = pinProgress;
        this.pinTxt6 = pinTxt6;
        this.pinTxt7 = pinTxt7;
        this.pinTxt8 = pinTxt8;
        this.pinTxt9 = pinTxt9;

        this.pinTxt0 = pinTxt0;
        this.pinForgot = pinForgot;
    }


}
