/*
 * Assigns the numbers 0 through 7 to notification kinds; the fields are private and static, so
 * they are visible only inside this class.
 */
package cn.prisatro.yopper.data;

public class NotificationType {
	private static int SystemDefault = 0;
	private static int SendAttraction = 1;
	private static int FaceRating = 2;
	private static int InvitationUploadPhotos = 3;
	private static int InvitationUploadVideo = 4;
	private static int InvitationPublicVideo = 5;
	private static int BubbleComment = 6;
	private static int BubbleLike = 7;
}
