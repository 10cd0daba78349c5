package unnamed;

/* SKELETON */
public class FullStatUploadTask {
}
