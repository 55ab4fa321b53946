/*
 * Maps a user hobby to its label, the nested hobby's name.
 */
package app.hobby

import com.renlaro.app.core.data.model.response.UserHobby

object HobbyLabelFormatter : (UserHobby) -> String {
    override fun invoke(hobby: UserHobby): String = hobby.hobby.name
}
