/*
 * Stand-in for the SMS service behind the shop stand-in: it prints each message and keeps the last
 * one sent to each phone.
 */
package shopstub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmsGateway {
    private final Map<String, String> lastMessages = new ConcurrentHashMap<>();

    void send(String phone, String text) {
        System.out.println("[sms to " + phone + "] " + text);
        lastMessages.put(phone, text);
    }

    public String lastMessageTo(String phone) {
        return lastMessages.get(phone);
    }
}
