/*
 * Defines how a notification is shown, plus the immutable Notification value passed to it. That
 * value's equality and hash cover title, description and payload.
 */
package app.notification;

import java.util.Map;
import java.util.Objects;

public interface NotificationSender {
    void show(Notification notification);

    final class Notification {
        public final String title;
        public final String description;
        /**
         * Payload equality relies on the map's own equals, so two maps with the same entries
         * match.
         */
        public final Map<String, String> payload;

        public Notification(String title, String description, Map<String, String> payload) {
            this.title = title;
            this.description = description;
            this.payload = payload;
        }

        @Override
        public boolean equals(Object o) {
            // The same reference returns true at once; otherwise the other object must be a
            // Notification whose fields are equal, null-safely.
            if (this != o) {
                if (o instanceof Notification) {
                    Notification other = (Notification) o;
                    if (Objects.equals(title, other.title) && Objects.equals(description, other.description)
                            && Objects.equals(payload, other.payload)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Null fields count as 0; e.g. all three null gives (0*31 + 0)*31 + 0 = 0, matching
            // equals on all-null instances.
            int result = (title != null ? title.hashCode() : 0) * 31;
            result = (result + (description != null ? description.hashCode() : 0)) * 31;
            return result + (payload != null ? payload.hashCode() : 0);
        }

        @Override
        public String toString() {
            return new StringBuilder("Notification(title=").append(title).append(", description=").append(description)
                    .append(", payload=").append(payload).append(")").toString();
        }
    }
}
