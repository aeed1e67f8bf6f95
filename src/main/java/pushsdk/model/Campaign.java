package pushsdk.model;

/** The push campaign a subscriber joins (ralterel.campaign.CampaignSubscriber); it holds nothing yet. */
public class Campaign {
}
