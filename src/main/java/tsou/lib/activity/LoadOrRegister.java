/*
 * Login page. The button reads the user name and password, rejects empty fields with a toast, and
 * asks the server through Async.taskLogin. A non-empty msg in a successful result is the user id;
 * it is stored in AppShareData.userId, where later requests such as Cart_Add read it. The page
 * closes itself after success only when it was started with the int extra "Extra" equal to
 * TASK_FINISH.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.Async;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ToastShow;

/** 登录 */
public class LoadOrRegister extends TsouProtocolActivity {
    /** Extra：登录成功后关闭本页 */
    public static final int TASK_FINISH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        final EditText user = (EditText) findViewById(R.id.user);
        final EditText password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = user.getText().toString();
                String pwd = password.getText().toString();
                // isEmpty treats null and "" alike, so a name made only of spaces still counts as
                // input and is sent.
                if (HelpClass.isEmpty(name) || HelpClass.isEmpty(pwd)) {
                    ToastShow.getInstance(LoadOrRegister.this).show("请输入用户名和密码");
                    return;
                }
                new Async(LoadOrRegister.this).taskLogin(name, pwd, new Async.TaskStatusListener<AsyncResult<String>>() {
                    @Override
                    public void onResult(AsyncResult.ResultType status, AsyncResult<String> result, Async.LoadedFrom loadedFrom) {
                        // A network failure and a successful reply with an empty body both produce
                        // the same "wrong credentials" toast, because the server answers with an
                        // empty body for a bad login.
                        if (status != AsyncResult.ResultType.SUCCESS || HelpClass.isEmpty(result.msg)) {
                            ToastShow.getInstance(LoadOrRegister.this).show("用户名或密码错误");
                            return;
                        }
                        AppShareData.userId = result.msg;
                        ToastShow.getInstance(LoadOrRegister.this).show("登录成功");
                        // Without the extra, the page stays open after a successful login and only
                        // the toast is shown.
                        if (getIntent().getIntExtra("Extra", 0) == TASK_FINISH) {
                            finish();
                        }
                    }
                });
            }
        });
    }
}
