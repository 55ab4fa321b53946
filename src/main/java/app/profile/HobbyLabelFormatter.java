package app.profile;

import com.renlaro.app.core.data.model.response.UserHobby;

/**
 * How a user's hobby is named when the chat tells Ela about the user.
 */
public final class HobbyLabelFormatter {

    private HobbyLabelFormatter() {
    }

    public static String labelOf(UserHobby hobby) {
        // The hobby's own name as stored, with no translation here.
        return hobby.getHobby().getName();
    }
}
