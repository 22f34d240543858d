/*
 * Single-method callback for a confirm button, carrying an arbitrary result object.
 */
package cn.com.belsato.utils.Dialog;

public interface IDialogOKListener {

    /**
     *确定回掉
     */
    public void OnClickSuccessBtn(Object object);
}
