package unnamed;

/* SKELETON */
public class DetailedStatUploadTask {
}
