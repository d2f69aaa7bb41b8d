/*
 * Posted by onError; counts one retry and starts the network fetch again for the owner's stored
 * artist and title.
 */
package unnamed;

final class LyricRetryTask implements Runnable {
	private LyricDownloader owner;
	
	LyricRetryTask(LyricDownloader owner)
	{
		this.owner = owner;
	}

    @Override
    public void run() {
      owner.retryCount++;
      owner.fetchFromNetwork(owner.artist, owner.title, null);
    }
  };
