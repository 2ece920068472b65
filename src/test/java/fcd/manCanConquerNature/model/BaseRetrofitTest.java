/*
 * Builds a 400 response whose JSON body carries code 1001 and a message. It wraps the
 * HttpException in a RuntimeException, passes it to progressedThrowable, and checks which callback
 * method was called and with what.
 */
package fcd.manCanConquerNature.model;

import static org.junit.Assert.assertEquals;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.impl.ThrowableCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;

/** A server's error reaches the caller with its code and message, also inside another exception. */
public class BaseRetrofitTest extends AppTest {
    @Test
    public void aWrappedServerErrorKeepsItsMessage() {
        ResponseBody body = ResponseBody.create(MediaType.get("application/json"), "{\"code\":1001,\"message\":\"Wrong code\"}");
        String[] reported = {null};
        // The HttpException is the cause of the RuntimeException, not the thrown type itself.
        BaseRetrofit.progressedThrowable(new RuntimeException(new HttpException(Response.error(400, body))),
                new ThrowableCallback() {
                    @Override
                    public void onException(Throwable e) {
                        reported[0] = e.getMessage();
                    }

                    @Override
                    public void onHttpException(int code, String msg) {
                        reported[0] = code + " " + msg;
                    }
                });
        // Only onHttpException writes "code msg", and 1001 comes from the body, not the HTTP
        // status 400. So the result shows the wrapper was unwrapped and the body was read.
        assertEquals("1001 Wrong code", reported[0]);
    }
}
