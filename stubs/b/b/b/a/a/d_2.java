// Stand-in for the ad SDK's ad request, under the name the app uses; no network.
package b.b.b.a.a;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final RequestData a;

    d_2(RequestData data) {
        a = data;
    }

    /** What a request carries: the test device ids. */
    public static class RequestData {
        public final List<String> testDevices = new ArrayList<>();

        public void a(String testDeviceId) {
            testDevices.add(testDeviceId);
        }
    }

    /** The request builder. */
    public static class a_2 {
        public final RequestData a = new RequestData();

        public d_2 a() {
            return new d_2(a);
        }
    }
}
