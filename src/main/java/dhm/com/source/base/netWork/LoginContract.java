package dhm.com.source.base.netWork;

/**
 * The contract between a screen and the presenter: the parsed reply comes to requesta, an error
 * to fail, both on the main thread.
 */
public interface LoginContract {

    interface IView {
        void requesta(Object data);

        void fail(String msg);
    }
}
