/*
 * Carries a notify-me request for a product through Gson. Each field is matched to its JSON key by
 * its SerializedName annotation rather than by its Java name, so the keys stay the same if a field
 * is renamed.
 */
package ir.talneto.gajmarket.product.model;

import com.google.gson.annotations.SerializedName;

public class NotifyMe{

	@SerializedName("EventTypeId")
	private String EventTypeId;

	/**
	 * The JSON key NotificationMethod fills the field notificationType, whose type
	 * NotificationType decides how the value is read and written.
	 */
	@SerializedName("NotificationMethod")
	private NotificationType notificationType;

	@SerializedName("ProductId")
	private String productId;

	@SerializedName("UserId")
	private String UserId;

	public String getEventTypeId(){
		return EventTypeId;
	}

	public NotificationType getNotificationType(){
		return notificationType;
	}

	public String getProductId(){
		return productId;
	}

	public String getUserId(){
		return UserId;
	}

	public void setEventTypeId(String eventTypeId){
		this.EventTypeId = eventTypeId;
	}

	public void setNotificationType(NotificationType notificationType){
		this.notificationType = notificationType;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setUserId(String userId){
		this.UserId = userId;
	}
}
