/*
 * Stamp carrying the current user id under the key userId. The id is read from the component's
 * userInfoHolder on each getStampData call.
 */
package ir.dorravo.events.stamps

import ir.dorravo.config.ComponentHolder
import ir.dorravo.model.stamp.StampType
import java.util.Collections

class UserInfoStamp : BaseStamp() {
    private val stampType = StampType.USER_INFO_STAMP

    override fun getStampData(): Map<String, Any?> =
        Collections.singletonMap(
            "userId",
            ComponentHolder.component.userInfoHolder.getUserId().run {
                // An empty id is sent as null rather than as an empty string.
                if (this.isNotEmpty()) this else null
            }
        )

    override fun getStampType(): StampType = stampType
}
