package aws.sdk.kotlin.services.ecr

import ecrstandin.EcrStandIn
import java.nio.file.Path
import kotlin.test.AfterTest
import kotlin.test.BeforeTest

// Each test gets a fresh stand-in, loaded from the seed file that ships beside it.
abstract class StandInTest {
    private val standIn = EcrStandIn(0, Path.of("stubs/ecrstandin/seed.json"))
    lateinit var client: EcrClient

    @BeforeTest
    fun startStandIn() {
        standIn.start()
        client = EcrClient { endpointUrl = "http://127.0.0.1:${standIn.port}" }
    }

    @AfterTest
    fun stopStandIn() = standIn.stop()
}
