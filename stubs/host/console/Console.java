// The program's start (stubs/run): the backend stand-in plus the app under Robolectric from its
// launcher, with a plain text console standing in for the phone's screen and finger. Reads one
// command a line from standard input and prints the screen after each. Not a test: main() runs
// this class through JUnitCore only to get Robolectric's sandbox.
package console;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Console {
    private static final String HELP = "commands: tap <id or text> | type <id> <text> | item <list id> <n> | back | push <custom message> | wait <seconds> | restart | screen | quit";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        phone.open();
        System.out.println("backend stand-in at " + phone.backend.url() + "\n" + HELP);
        phone.launch();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+", 3);
            if (System.console() == null) {
                System.out.println("> " + line.trim());
            }
            try {
                switch (words[0]) {
                    case "tap": phone.tap(line.trim().substring(3).trim()); break;
                    case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "item": phone.item(words[1], Integer.parseInt(words[2])); break;
                    case "back": phone.back(); break;
                    case "push": cn.jpush.android.service.JCommonService.deliverMessage(org.robolectric.RuntimeEnvironment.getApplication(), line.trim().substring(4).trim()); phone.settle(); break;
                    case "wait": waitSeconds(phone, Double.parseDouble(words[1])); break;
                    case "restart": phone.restart(); break;
                    case "screen": break;
                    default: System.out.println(HELP); continue;
                }
            } catch (Throwable e) {
                System.out.println("error: " + e);
                e.printStackTrace();
            }
            System.out.print(phone.screen());
        }
        phone.close();
    }

    /** Lets the seconds pass on the looper's clock and on the wall clock alike, in steps: the app's click,
     *  toast and dialog guards read the wall clock. */
    private static void waitSeconds(Phone phone, double seconds) throws InterruptedException {
        long start = System.currentTimeMillis();
        long total = (long) (seconds * 1000);
        for (long ms = 0; ms < total; ms += 100) {
            long step = Math.min(100, total - ms);
            phone.waitSeconds(step / 1000.0);
            Thread.sleep(Math.max(0, start + ms + step - System.currentTimeMillis()));
        }
    }
}
