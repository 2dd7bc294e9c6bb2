package simple_client.paket.model.game;

/**
 * Has no state or behaviour; only this package can construct it.
 */
class Sentinel
{
    Sentinel()
    {
    }
}
